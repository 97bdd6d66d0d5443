/*
 * Checked exception that takes a message, a cause, both, or a MessageFormat pattern with
 * arguments.
 */
package com.prironia.common.vehicle;

import java.text.MessageFormat;

public class IllegalVehicleStateException extends Exception {

	private static final long serialVersionUID = -388566850864200895L;

	public IllegalVehicleStateException() {}

	public IllegalVehicleStateException(String message, Throwable cause) {
		super(message, cause);
	}

	public IllegalVehicleStateException(String message) {
		super(message);
	}

	/**
	 * MessageFormat fills {0}, {1} from args and treats single quotes as escapes. A call with a
	 * lone String selects the plain constructor, so that message is never formatted.
	 */
	public IllegalVehicleStateException(String message, Object... args) {
		super(MessageFormat.format(message, args));
	}	

	public IllegalVehicleStateException(Throwable cause) {
		super(cause);
	}
}
