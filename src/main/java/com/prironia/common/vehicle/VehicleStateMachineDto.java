/*
 * Serializable pairing of a VehicleState with a VehicleOperationState and a connected flag that
 * defaults to false.
 */
package com.prironia.common.vehicle;

import java.io.Serializable;

/** DTO for vehicle state-machine with operation-state. */
public class VehicleStateMachineDto implements Serializable {

	private static final long serialVersionUID = -4039697563961367254L;

	private boolean connected = false;
	private VehicleState state;
    private VehicleOperationState operationState;
	
	/**
	 * Leaves state null, and isInState then throws NullPointerException.
	 */
	public VehicleStateMachineDto() {
	}

	public VehicleStateMachineDto(final boolean connected, final VehicleState state, VehicleOperationState operationState) {
		this.connected = connected;
		this.state = state;
        this.operationState = operationState;
    }
	
	/**
	 * Compares against the constant's exact, case-sensitive name: "FREE" matches FREE, but "free"
	 * does not.
	 */
	public boolean isInState(final String name) {
		return this.state.name().equals(name);
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public boolean isConnected() {
		return connected;
	}

	public VehicleState getState() {
		return state;
	}

	public VehicleOperationState getOperationState() {
		return operationState;
	}
}
