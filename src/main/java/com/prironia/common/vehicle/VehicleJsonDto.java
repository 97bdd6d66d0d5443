/*
 * Holds a serializable snapshot of one vehicle: its driver, state machine, position, usage,
 * booking, location, zone and fuel data. Values enter only through the full constructor and leave
 * through getters, since the class has no setters. The first fields have package access, so
 * classes in the same package can still assign them directly.
 */
package com.prironia.common.vehicle;

import com.prironia.common.geo.GeoCoordinateDto;

import java.io.Serializable;

public class VehicleJsonDto implements Serializable
{
	private static final long serialVersionUID = -2327593050272687769L;
	String vin;
	Long currentDriverId;
	String driverLastName;
	String driverFirstName;
	VehicleStateMachineDto vehicleStateMachine;
	GeoCoordinateDto geoCoordinate;
	String version;
	Long usageId;
	/**
	 * usageState, operationState and smartMxId start empty, and fuelLevel starts null, so the
	 * no-argument constructor yields these values; the full constructor overwrites them with the
	 * values it receives, null included.
	 */
	String usageState = "";
	String operationState = "";
	private Integer fuelLevel = null;
	private String smartMxId = "";
	private String key;
	private String plate;
	private String model;
	private Long bookingId;
	private Long locationId;
	
	private Long currentZone;
	private String currentZoneName;	


	public VehicleJsonDto(){}
	/**
	 * Arguments do not follow the field order: operationState comes after model, fuelLevel and
	 * bookingId precede smartMxId, and the last two, zone and zoneName, fill currentZone and
	 * currentZoneName. Callers must pass them positionally in exactly this sequence, because the
	 * compiler cannot catch swapped arguments of the same type.
	 */
	public VehicleJsonDto(String vin , Long currentDriverId, String driverLastName, String driverFirstName,
			VehicleStateMachineDto vehicleStateMachine, GeoCoordinateDto geoCoordinate,String version, 
			Long usageId, String usageState, String key, String plate , String model, String operationState,Integer fuelLevel,Long bookingId,String smartMxId , Long locationId ,Long zone, String zoneName)
	{
		this.vin = vin;
		this.currentDriverId = currentDriverId;
		this.driverLastName = driverLastName;
		this.driverFirstName = driverFirstName;
		this.vehicleStateMachine = vehicleStateMachine;
		this.geoCoordinate = geoCoordinate;
		this.version = version;
		this.usageId = usageId;
		this.usageState = usageState;
		this.key = key;
		this.plate = plate;
		this.model = model;
		this.operationState = operationState;
		this.fuelLevel = fuelLevel;
		this.bookingId = bookingId;
		this.smartMxId = smartMxId;
		this.locationId = locationId;
		this.currentZone = zone;
		this.currentZoneName = zoneName;
	}
	public String getKey() {
		return key;
	}
	public Long getCurrentDriverId() {
		return currentDriverId;
	}
	public String getDriverLastName() {
		return driverLastName;
	}
	public String getDriverFirstName() {
		return driverFirstName;
	}
	public VehicleStateMachineDto getVehicleStateMachine() {
		return vehicleStateMachine;
	}
	public String getVin() {
		return vin;
	}
	public String getPlate(){
		return plate;
	}
	public GeoCoordinateDto getGeoCoordinate() {
		return geoCoordinate;
	}
	public String getVersion(){
		return version;
	}
	public Long getUsageId(){
		return usageId;
	}
	public String getUsageState(){
		return usageState;
	}
	public String getOperationState(){
		return operationState;
	}
	public Integer getFuelLevel(){
		return fuelLevel;
	}
	public Long getBookingId(){
		return bookingId;
	}
	public String getSmartMxId(){
		return smartMxId;
	}
	public Long getLocationId(){
		return locationId;
	}
	public Long getCurrentZone(){
		return currentZone;
	}
	public String getCurrentZoneName(){
		return currentZoneName;
	}
	public String getModel(){
		return model;
	}
}
