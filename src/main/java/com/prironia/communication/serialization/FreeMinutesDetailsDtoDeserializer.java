package com.prironia.communication.serialization;

import com.prironia.communication.api.authenticated.dto.freeminutes.FreeMinutesDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a list of package detail DTOs, passing the element class to ListDeserializer so one object
 * or an array both give a list.
 */
public class FreeMinutesDetailsDtoDeserializer extends ListDeserializer<FreeMinutesDto.DetailsDto> {

    @Override
    public List<FreeMinutesDto.DetailsDto> deserialize(l json, Type typeOfT, j context) {
        return super.deserialize(json, FreeMinutesDto.DetailsDto.class, context);
    }
}
