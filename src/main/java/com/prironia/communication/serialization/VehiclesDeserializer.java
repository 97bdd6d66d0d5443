/*
 * Produces a list of VehicleDto by calling the parent deserialize with VehicleDto.class in place
 * of the type the caller passed.
 */
package com.prironia.communication.serialization;

import com.prironia.communication.api.openapi.dto.VehicleDto;
import com.google.b.j;
import com.google.b.l;

import java.lang.reflect.Type;
import java.util.List;

public class VehiclesDeserializer extends ListDeserializer<VehicleDto> {

    @Override
    public List<VehicleDto> deserialize(l jsonElement, Type type, j context) {
        return super.deserialize(jsonElement, VehicleDto.class, context);
    }
}
