package com.prironia.communication.serialization.backend;

import com.prironia.communication.api.openapi.dto.DaltemexDto;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson deserializer for a list of DaltemexDto; each element is parsed through the shared
 * ListDeserializer logic.
 */
class DaltemexDtosDeserializer extends ListDeserializer {

	@Override
	public Object deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		return deserializeList(json, type, context);
	}

	@Override
	public <ChildDto> List<DaltemexDto> deserializeList(final JsonElement json, final Type type, final JsonDeserializationContext context) {
		// The incoming type is ignored and DaltemexDto.class is passed instead, so elements always
		// become DaltemexDto.
		return super.deserializeList(json, DaltemexDto.class, context);
	}
}
