/*
 * Yields a list of ZoneDto by calling the parent deserialize with ZoneDto.class instead of the
 * type argument it was given.
 */
package com.prironia.communication.serialization;

import com.prironia.communication.api.openapi.dto.ZoneDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

public class ZoneDtosDeserializer extends ListDeserializer<ZoneDto> {

    @Override
    public List<ZoneDto> deserialize(l jsonElement, Type type, j context) {
        return super.deserialize(jsonElement, ZoneDto.class, context);
    }
}
