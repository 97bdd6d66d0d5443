package com.prironia.cow.communication.serialization;

/**
 * An exception to inform the caller that some error occurred while deserializing incoming data.
 */
public class DeserializationException extends Exception {

	/**
	 * Fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 6658273751510491036L;

	/**
	 * @param message the exception message describing the nature of this exception
	 * @param throwable the cause of this exception
	 */
	public DeserializationException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
}
