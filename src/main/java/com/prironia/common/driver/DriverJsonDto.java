/*
 * Holds one driver's identity, vehicle identification number, version string and state machine as
 * a serializable value with read-only getters; once constructed, nothing in the class changes its
 * fields.
 */
package com.prironia.common.driver;

import java.io.Serializable;

public class DriverJsonDto implements Serializable
{
	private static final long serialVersionUID = 8065059645433715174L;
	private String driverId;
	private String lastName;
	private String firstName;
	private String vin;
	/**
	 * Starts empty so that an object made by the no-argument constructor has a non-null version,
	 * while the full constructor stores whatever it is given, null included.
	 */
	private String version = "";
	private DriverStateMachineDto driverStateMachine;
	
	
	/**
	 * Leaves every field null except version, which stays the empty string.
	 */
	public DriverJsonDto(){}
	public DriverJsonDto(String driverId, String lastName, String firstName,String vin,String version,
			DriverStateMachineDto driverStateMachine)
	{
		this.driverId = driverId;
		this.lastName = lastName;
		this.firstName = firstName;
		this.vin = vin;
		this.version = version;
		this.driverStateMachine = driverStateMachine;
	}


	public String getDriverId() {
		return driverId;
	}


	public String getLastName() {
		return lastName;
	}


	public String getFirstName() {
		return firstName;
	}


	public String getVin() {
		return vin;
	}

	public DriverStateMachineDto getDriverStateMachine() {
		return driverStateMachine;
	}
	public String getVersion(){
		return this.version;
	}
	
	
    
	

}
