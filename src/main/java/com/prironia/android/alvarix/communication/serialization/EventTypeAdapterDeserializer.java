/*
 * Gson deserializer that maps a JSON string to the constant with that name in the configured enum.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class EventTypeAdapterDeserializer implements JsonDeserializer<IEventType>{

	private Class< ? extends Enum> eventTypeClass;

	public EventTypeAdapterDeserializer(Class <? extends Enum> eventTypeClass) {
		this.eventTypeClass = eventTypeClass;
	}

	@Override
	public IEventType deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		// Enum.valueOf throws IllegalArgumentException for an unknown name. The cast requires the
		// configured enum to implement IEventType.
		return (IEventType) Enum.valueOf(eventTypeClass, json.getAsString());
	}
}
