/*
 * Checked exception that wraps any failure while serializing an event to JSON.
 */
package com.prironia.android.alvarix.communication.serialization;

public class SerializationException extends Exception {

	public SerializationException(String string, Throwable throwable) {
		super(string, throwable);
	}

	
}
