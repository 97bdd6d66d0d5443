/*
 * Registers one shared ServerBaseEventTypeAdapterSerializer for the implementing class of every
 * constant in the given enum, skipping constants whose class is null. serialize builds a Gson from
 * that builder on each call and wraps any failure in SerializationException.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.google.gson.GsonBuilder;

public class ServerBaseEventSerializer {

	private static ServerBaseEventSerializer serializer; 
	
	private GsonBuilder gsonBuilder = new GsonBuilder();

	protected ServerBaseEventSerializer(IEventType eventTypeEnum) {
		ServerBaseEventTypeAdapterSerializer serverBaseAdapter = new ServerBaseEventTypeAdapterSerializer();
		
		// Calling getValues on one constant reaches all the constants of its enum.
		IEventType[] values = eventTypeEnum.getValues();
		for (IEventType eventType : values) {
			Class< ? extends Object> clazz = eventType.getImpl();
			if (clazz != null) {
				gsonBuilder.registerTypeAdapter(clazz , serverBaseAdapter);
			}
		}
	}
	
	/**
	 * Only the first call's argument is used; every later call returns that same instance,
	 * whatever it is passed.
	 */
	public static ServerBaseEventSerializer create(IEventType eventTypeEnum){
		if(serializer==null)
			serializer = new ServerBaseEventSerializer(eventTypeEnum);
		
		return serializer;
	}
	
	public String serialize(ServerBaseEvent serverBaseEvent) throws SerializationException{
		try {
			return gsonBuilder.create().toJson(serverBaseEvent);
		} catch (Exception e) {
			throw new SerializationException("could not serialize server base event object", e);
		}
	}
	
	
}
