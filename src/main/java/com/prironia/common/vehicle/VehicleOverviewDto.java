/*
 * Mutable overview record of one vehicle, mapped to XML through JAXB and also Java-serializable.
 * The ten-argument constructor fills the vehicle fields. Usage data (usage, driver and driverBe
 * ids) and the current zone arrive later through setUsageFields and setCurrentZone, so those stay
 * null until set. Every field also has its own setter. With no equals or hashCode, two instances
 * are equal only when they are the same object.
 */
package com.prironia.common.vehicle;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO.
 * Vehicle overview infos.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class VehicleOverviewDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With field access, JAXB binds these private fields directly as XML elements. Renaming a
	 * field therefore changes the XML element name, and getters and setters play no part in the
	 * mapping.
	 */
	private Long currentZone;
	private String currentZoneName;
	private Long driverBeId;
	private Long driverId;
	private Long usageId;
	private String vin;
	private String plate;
	private VehicleModelType model;
	private Long locationId;
	/**
	 * operationState is a free-form String here, unlike vehicleState, which is limited to the
	 * VehicleState constants.
	 */
	private String operationState;
	private VehicleState vehicleState;
	private Boolean connected;
	private Double latitude;
	private Double longitude;
	private Boolean active;
	
	/**
	 * JAXB needs a no-argument constructor to create the object while unmarshalling; an instance
	 * made this way has every field null.
	 */
	public VehicleOverviewDto() {
	}

	public VehicleOverviewDto(String vin, String plate, VehicleModelType model, Long locationId,
			String operationState, VehicleState vehicleState, Boolean connected, Double latitude, Double longitude, Boolean active) {
		this.vin = vin;
		this.plate = plate;
		this.model = model;
		this.locationId = locationId;
		this.operationState = operationState;
		this.vehicleState = vehicleState;
		this.connected = connected;
		this.latitude = latitude;
		this.longitude = longitude;
		this.active = active;
	}

	/**
	 * Sets the three usage ids together; passing nulls clears them all at once.
	 */
	public void setUsageFields(final Long usageId, final Long driverId, final Long driverBeId) {
		this.usageId = usageId;
		this.driverId = driverId;
		this.driverBeId = driverBeId;
	}

	/**
	 * Sets id and name as a pair, whereas the one-argument setCurrentZone and setCurrentZoneName
	 * each change only one half.
	 */
	public void setCurrentZone(final Long currentZone, final String currentZoneName) {
		this.currentZone = currentZone;
		this.currentZoneName = currentZoneName;
	}
	
    /* PROPERTIES */
    
	public String getVin() {
		return vin;
	}

	public VehicleModelType getModel() {
		return model;
	}

	public void setModel(final VehicleModelType model) {
		this.model = model;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(final Long locationId) {
		this.locationId = locationId;
	}

	public Long getUsageId() {
		return usageId;
	}

	public void setUsageId(final Long usageId) {
		this.usageId = usageId;
	}

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(final Long driverId) {
		this.driverId = driverId;
	}

	public Long getDriverBeId() {
		return driverBeId;
	}

	public void setDriverBeId(final Long driverBeId) {
		this.driverBeId = driverBeId;
	}

	public String getOperationState() {
		return operationState;
	}

	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}

	public VehicleState getVehicleState() {
		return vehicleState;
	}

	public void setVehicleState(final VehicleState vehicleState) {
		this.vehicleState = vehicleState;
	}

	public Boolean getConnected() {
		return connected;
	}

	public void setConnected(final Boolean connected) {
		this.connected = connected;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(final Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(final Double longitude) {
		this.longitude = longitude;
	}

	public Long getCurrentZone() {
		return currentZone;
	}

	public void setCurrentZone(final Long currentZone) {
		this.currentZone = currentZone;
	}

	public String getCurrentZoneName() {
		return currentZoneName;
	}

	public void setCurrentZoneName(final String currentZoneName) {
		this.currentZoneName = currentZoneName;
	}

	public void setVin(final String vin) {
		this.vin = vin;
	}

	public void setPlate(final String plate) {
		this.plate = plate;
	}

	public String getPlate() {
		return plate;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(final Boolean active) {
		this.active = active;
	}

	/**
	 * Prints every field, including those still null, so an object never given setUsageFields
	 * shows usageId=null.
	 */
	@Override
	public String toString() {
		return "VehicleOverviewDto{" +
				"vin='" + vin + '\'' +
				", plate='" + plate + '\'' +
				", model=" + model +
				", locationId=" + locationId +
				", active=" + active +
				", usageId=" + usageId +
				", driverId=" + driverId +
				", driverBeId=" + driverBeId +
				", operationState='" + operationState + '\'' +
				", vehicleState=" + vehicleState +
				", connected=" + connected +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", currentZone=" + currentZone +
				", currentZoneName='" + currentZoneName + '\'' +
				'}';
	}
}
