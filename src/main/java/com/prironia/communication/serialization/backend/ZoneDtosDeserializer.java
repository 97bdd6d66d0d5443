/*
 * Turns a JSON element into a list of ZoneDto through the shared ListDeserializer, always with
 * ZoneDto.class as the element type whatever type Gson supplies.
 */
package com.prironia.communication.serialization.backend;

import com.prironia.zone.homearea.data.dto.ZoneDto;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public class ZoneDtosDeserializer extends ListDeserializer {

	@Override
	public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		return deserializeList(json, type, context);
	}

	@Override
	public <ChildDto> List<ZoneDto> deserializeList(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		// The caller's type argument is dropped here.
		return super.deserializeList(json, ZoneDto.class, context);
	}
}
