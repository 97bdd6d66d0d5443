/*
 * Converts a JSON element into a list of PlacemarkDto by handing it to the shared ListDeserializer
 * with the element class fixed, so the type Gson passes in has no effect.
 */
package com.prironia.communication.serialization.backend;

import com.prironia.communication.api.openapi.dto.PlacemarkDto;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

class PlacemarkDtosDeserializer extends ListDeserializer {

	/**
	 * Gson's entry point, which only routes to deserializeList.
	 */
	@Override
	public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		return deserializeList(json, type, context);
	}

	@Override
	public <ChildDto> List<PlacemarkDto> deserializeList(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		return super.deserializeList(json, PlacemarkDto.class, context);
	}
}
