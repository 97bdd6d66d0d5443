/*
 * Checked exception with constructors for a message, a cause, or both, each passed straight to
 * Exception.
 */
package com.prironia.common.client;

public class SendToClientException extends Exception {
	private static final long serialVersionUID = 1L;

	public SendToClientException(final String message) {
		super(message);
	}
	
	public SendToClientException(Throwable cause) {
		super(cause);
	}

	public SendToClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
