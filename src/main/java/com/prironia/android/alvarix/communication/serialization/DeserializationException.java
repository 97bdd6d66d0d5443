/*
 * Checked exception that ServerBaseEventDeserializer throws when Gson cannot parse an event.
 */
package com.prironia.android.alvarix.communication.serialization;

public class DeserializationException extends Exception{

	public DeserializationException(String string, Throwable throwable) {
		super(string, throwable);
	}

}
