package com.prironia.communication.serialization;

import com.prironia.communication.api.openapi.dto.PlacemarkDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a list of PlacemarkDto by giving ListDeserializer the element class in place of the list
 * type.
 */
public class PlacemarkDtosDeserializer extends ListDeserializer<PlacemarkDto> {

    @Override
    public List<PlacemarkDto> deserialize(l json, Type typeOfT, j context) {
        return super.deserialize(json, PlacemarkDto.class, context);
    }
}
