/*
 * Checked exception with the four standard Exception constructors (none, message, cause, or
 * message and cause); callers must declare or catch it.
 */
package com.prironia.common.vehicle;

public class VehicleInUpdateModeException extends Exception {

	private static final long serialVersionUID = 6608400527164946173L;

	public VehicleInUpdateModeException() {
	}

	public VehicleInUpdateModeException(String message, Throwable cause) {
		super(message, cause);
	}

	public VehicleInUpdateModeException(String message) {
		super(message);
	}

	public VehicleInUpdateModeException(Throwable cause) {
		super(cause);
	}
}
