/*
 * Holds one deserializer per event-type enum class in a static cache. Each instance wraps a Gson
 * whose ServerBaseEvent adapter reads the "eventType" field and parses the JSON as the matching
 * subclass. deserialize turns Gson parse failures into the checked DeserializationException.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

public class ServerBaseEventDeserializer {

	private static HashMap<Class< ? extends Enum>, ServerBaseEventDeserializer> deserializerMap = new HashMap<Class<? extends Enum>, ServerBaseEventDeserializer>();
	
	private ServerBaseEventTypeAdapterDeserializer serverBaseAdapter = null;
	private Gson gson;

	protected ServerBaseEventDeserializer(Class< ? extends Enum> eventTypeClass) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		serverBaseAdapter = new ServerBaseEventTypeAdapterDeserializer(eventTypeClass);
		gsonBuilder.registerTypeAdapter(ServerBaseEvent.class, serverBaseAdapter);		
		gson = gsonBuilder.create();
	}
	
	/**
	 * Returns the cached instance for a class that was seen before, so the Gson setup runs once
	 * per enum class.
	 */
	public static ServerBaseEventDeserializer create(Class< ? extends Enum> eventTypeClass){
		ServerBaseEventDeserializer deserializer;
		if (deserializerMap.containsKey(eventTypeClass)) {
			deserializer = deserializerMap.get(eventTypeClass);			
		} else {
			deserializer = new ServerBaseEventDeserializer(eventTypeClass);
			deserializerMap.put(eventTypeClass, deserializer);
		}
		
		return deserializer;
	}
	
	public ServerBaseEvent deserialize(String json) throws DeserializationException{
		try {
			return gson.fromJson(json, ServerBaseEvent.class);			
		} catch (JsonSyntaxException e) {
			throw  new DeserializationException("could not deserialize server base event", e);
		} catch (JsonParseException e) {
			throw  new DeserializationException("could not deserialize server base event", e);
		}
	}

}
