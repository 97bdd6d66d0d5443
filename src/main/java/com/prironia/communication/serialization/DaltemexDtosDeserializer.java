/*
 * Reads a list of DTOs by reusing ListDeserializer. The element class replaces the incoming list
 * type, so each item is read as one DTO.
 */
package com.prironia.communication.serialization;

import com.prironia.communication.api.openapi.dto.DaltemexDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

public class DaltemexDtosDeserializer extends ListDeserializer<DaltemexDto> {

    @Override
    public List<DaltemexDto> deserialize(l json, Type typeOfT, j context) {
        // Passes DaltemexDto.class as the type for each element.
        return super.deserialize(json, DaltemexDto.class, context);
    }
}
