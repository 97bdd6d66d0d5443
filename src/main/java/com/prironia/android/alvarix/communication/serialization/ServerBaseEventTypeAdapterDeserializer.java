/*
 * Two-step polymorphic Gson deserializer. First it reads the "eventType" field and resolves it as
 * a constant of the configured enum. Then it parses the whole JSON object as that constant's
 * getImpl class. For example, {"eventType":"BOOKING",...} is parsed as the class returned by the
 * BOOKING constant's getImpl.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ServerBaseEventTypeAdapterDeserializer implements JsonDeserializer<ServerBaseEvent>{

	private Class< ? extends Enum> eventTypeClass;

	public ServerBaseEventTypeAdapterDeserializer(Class< ? extends Enum> eventTypeClass) {
		this.eventTypeClass = eventTypeClass;
	}
	
	@Override
	public ServerBaseEvent deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		try {
			JsonElement type = json.getAsJsonObject().get("eventType");
			
			// A JSON object without "eventType" cannot be routed to a subclass, so it is rejected.
			if (type == null) throw new JsonParseException("type must be defined for server base event");
			
			return deserializeServerBaseType(json, (IEventType) Enum.valueOf(eventTypeClass, type.getAsString()));
		} catch (IllegalStateException | IllegalArgumentException e) {
			// A payload that is no object, or a type name that is no member of the enum, is a
			// parse error too, so the caller gets a DeserializationException.
			throw new JsonParseException("could not deserialize server base event", e);
		}
	}

	private ServerBaseEvent deserializeServerBaseType(JsonElement json, IEventType eventType) {
		// The fresh Gson has no ServerBaseEvent adapter, so the subclass is filled by reflection.
		// Only the IEventType adapter is added, which turns the nested eventType string into the
		// enum constant.
		GsonBuilder gsonBuilder = new GsonBuilder();
		
		gsonBuilder.registerTypeAdapter(IEventType.class, new EventTypeAdapterDeserializer(eventTypeClass));
		Gson gson = gsonBuilder.create();
		
		Class< ? extends ServerBaseEvent> impl = eventType.getImpl();
		if (impl != null) {
			return gson.fromJson(json, impl);
		} else {
			// A constant without an implementing class cannot be parsed, so this reports a parse
			// error.
			throw new JsonParseException("Cannot deserialize, implementing class for "+eventType+" is null.");
		}		
	}
}
