/*
 * Gson serializer registered for each concrete event class; it writes the event's fields by
 * reflection.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerBaseEventTypeAdapterSerializer implements JsonSerializer<ServerBaseEvent>{

	@Override
	public JsonElement serialize(ServerBaseEvent serverBaseEvent, Type type, JsonSerializationContext context) {
		// A plain new Gson is used instead of the context, because context.serialize on the same
		// type would call this adapter again.
		return new Gson().toJsonTree(serverBaseEvent, type);
	}
}
