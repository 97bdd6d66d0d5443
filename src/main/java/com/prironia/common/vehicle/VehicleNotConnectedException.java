/*
 * Checked exception exposing the four usual constructors, from empty to message plus cause, so it
 * must be caught or declared.
 */
package com.prironia.common.vehicle;

public class VehicleNotConnectedException extends Exception {

	private static final long serialVersionUID = -8432842791863105983L;

	public VehicleNotConnectedException() {
	}

	public VehicleNotConnectedException(String message, Throwable cause) {
		super(message, cause);
	}

	public VehicleNotConnectedException(String message) {
		super(message);
	}

	public VehicleNotConnectedException(Throwable cause) {
		super(cause);
	}
}
