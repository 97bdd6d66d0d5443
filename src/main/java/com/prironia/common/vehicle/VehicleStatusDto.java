/*
 * Holds one timestamped snapshot of a vehicle's doors, windows, light, handbrake, immobilizer,
 * ignition, lock, connection, business-area flag, mileage, fuel level and position.
 * VehicleStatusDto$Builder fills it by writing the package-private fields directly, while getters
 * and setters expose most fields afterwards. equals, hashCode and toString each cover every field,
 * so two snapshots are equal only when their timestamps match too. The class is Serializable, so
 * the field types and the fixed serialVersionUID decide whether stored or transmitted forms can be
 * read back.
 */
package com.prironia.common.vehicle;

import com.prironia.common.geo.GeoCoordinateDto;

import java.io.Serializable;

public class VehicleStatusDto implements Serializable {

	/**
	 * Fixed so that Java serialization accepts forms written by earlier compilations of this
	 * class. Changing it makes deserializing previously serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2469399858166942293L;

	/**
	 * Fields are package-private so the builder in the same package can assign them without
	 * setters.
	 */
	long timestamp;
	String vin;
	boolean doorDriverOpen;
	boolean doorPassengerOpen;
	boolean doorDriverRearOpen;
	boolean doorPassengerRearOpen;
	boolean doorRearOpen;
	boolean windowDriverOpen;
	boolean windowPassengerOpen;
	boolean windowDriverRearOpen;
	boolean windowPassengerRearOpen;
	boolean lightOn;
	boolean handbrakePulled;
	boolean immobilizerOn;
	boolean ignitionOn;
	/**
	 * Boxed fields here can hold null when never set, whereas primitive fields default to false or
	 * 0.
	 */
	Boolean inBusinessArea;
	boolean locked;
	boolean connected;
	Integer mileageKm;
	Integer fuellevel;
	GeoCoordinateDto geoCoordinate;

	/**
	 * vin has no setter in this class; it is assigned through the builder or other same-package
	 * access.
	 */
	public String getVin() {
		return vin;
	}

	public boolean isIgnitionOn() {
		return ignitionOn;
	}

	public void setIgnitionOn(boolean ignitionOn) {
		this.ignitionOn = ignitionOn;
	}

	/**
	 * A boolean getter prefixed with get rather than is; JavaBeans introspection still recognises
	 * it as the connected property.
	 */
	public boolean getConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isDoorDriverOpen() {
		return doorDriverOpen;
	}

	/**
	 * The setter name drops the Open suffix, so bean tooling sees doorDriver as a write-only
	 * property separate from the read-only doorDriverOpen. setDoorRear, setDoorPassenger and
	 * setLight follow the same pattern.
	 */
	public void setDoorDriver(boolean doorDriver) {
		this.doorDriverOpen = doorDriver;
	}

	public boolean isDoorRearOpen() {
		return doorRearOpen;
	}

	public void setDoorRear(boolean doorRear) {
		this.doorRearOpen = doorRear;
	}

	public boolean isDoorPassengerOpen() {
		return doorPassengerOpen;
	}

	public void setDoorPassenger(boolean doorPassenger) {
		this.doorPassengerOpen = doorPassenger;
	}

	public boolean isDoorPassengerRearOpen() {
		return doorPassengerRearOpen;
	}

	public void setDoorPassengerRearOpen(boolean doorPassengerRearOpen) {
		this.doorPassengerRearOpen = doorPassengerRearOpen;
	}

	public boolean isDoorDriverRearOpen() {
		return doorDriverRearOpen;
	}

	public void setDoorDriverRearOpen(boolean doorDriverRearOpen) {
		this.doorDriverRearOpen = doorDriverRearOpen;
	}

	public boolean isWindowDriverOpen() {
		return windowDriverOpen;
	}

	public void setWindowDriverOpen(boolean windowDriverOpen) {
		this.windowDriverOpen = windowDriverOpen;
	}

	public boolean isWindowPassengerOpen() {
		return windowPassengerOpen;
	}

	public void setWindowPassengerOpen(boolean windowPassengerOpen) {
		this.windowPassengerOpen = windowPassengerOpen;
	}

	public boolean isWindowDriverRearOpen() {
		return windowDriverRearOpen;
	}

	public void setWindowDriverRearOpen(boolean windowDriverRearOpen) {
		this.windowDriverRearOpen = windowDriverRearOpen;
	}

	public boolean isWindowPassengerRearOpen() {
		return windowPassengerRearOpen;
	}

	public void setWindowPassengerRearOpen(boolean windowPassengerRearOpen) {
		this.windowPassengerRearOpen = windowPassengerRearOpen;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLightOn() {
		return lightOn;
	}

	public void setLight(boolean lightOn) {
		this.lightOn = lightOn;
	}

	public boolean isHandbrakePulled() {
		return handbrakePulled;
	}

	public void setHandbrakePulled(boolean handbrakePulled) {
		this.handbrakePulled = handbrakePulled;
	}

	public boolean isImmobilizerOn() {
		return immobilizerOn;
	}

	public void setImmobilizerOn(boolean immobilizerOn) {
		this.immobilizerOn = immobilizerOn;
	}

	public GeoCoordinateDto getGeoCoordinate() {
		return geoCoordinate;
	}

	public void setGeoCoordinate(GeoCoordinateDto geoCoordinate) {
		this.geoCoordinate = geoCoordinate;
	}

	/**
	 * Returns the nullable Boolean. Unboxing it in a condition throws NullPointerException when no
	 * value was set.
	 */
	public Boolean isInBusinessArea() {
		return inBusinessArea;
	}

	public void setInBusinessArea(Boolean inBusinessArea) {
		this.inBusinessArea = inBusinessArea;
	}

	/**
	 * Null when mileage was never set; getFuellevel behaves the same way for the fuel level.
	 */
	public Integer getMileageKm() {
		return mileageKm;
	}

	public void setMileageKm(Integer mileageKm) {
		this.mileageKm = mileageKm;
	}

	public Integer getFuellevel() {
		return fuellevel;
	}

	public void setFuellevel(Integer fuellevel) {
		this.fuellevel = fuellevel;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// instanceof is false for null, so a null argument returns false. It is true for
		// subclasses, so a subclass instance with equal fields compares equal.
		if (obj instanceof VehicleStatusDto) {
			VehicleStatusDto status = (VehicleStatusDto) obj;
			// Primitives are compared with ==, and nullable references with the null-safe pattern
			// where null equals only null. Because timestamp is included, the same vehicle state
			// reported at two different times is not equal.
			return (timestamp == status.timestamp) &&
					(doorDriverOpen == status.doorDriverOpen) &&
					(doorPassengerOpen == status.doorPassengerOpen) &&
					(doorDriverRearOpen == status.doorDriverRearOpen) &&
					(doorPassengerRearOpen == status.doorPassengerRearOpen) &&
					(doorRearOpen == status.doorRearOpen) &&
					(windowDriverOpen == status.windowDriverOpen) &&
					(windowPassengerOpen == status.windowPassengerOpen) &&
					(windowDriverRearOpen == status.windowDriverRearOpen) &&
					(windowPassengerRearOpen == status.windowPassengerRearOpen) &&
					(lightOn == status.lightOn) && 
					(handbrakePulled == status.handbrakePulled) && 
					(immobilizerOn == status.immobilizerOn) &&					 
	                (ignitionOn == status.ignitionOn) && 
	                (locked == status.locked) && 
	                (connected == status.connected) &&
					(vin != null ? vin.equals(status.vin) : status.vin == null) && 
					(inBusinessArea != null ? inBusinessArea.equals(status.inBusinessArea) : status.inBusinessArea == null) &&
					(mileageKm != null ? mileageKm.equals(status.mileageKm) : status.mileageKm == null) &&
					(fuellevel != null ? fuellevel.equals(status.fuellevel) : status.fuellevel == null) &&
					(geoCoordinate != null ? geoCoordinate.equals(status.geoCoordinate) : status.geoCoordinate == null);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit timestamp into 32 bits by XORing its halves. For example, timestamp 5
		// gives 5, and 2^32 gives (2^32 ^ 1) cast to int, which is 1.
		int result = (int) (timestamp ^ (timestamp >>> 32));
		// Each further field is mixed in with the multiplier 31, with false or null contributing
		// 0; for example, timestamp 1 and a null vin give 31 here. Every field that equals
		// compares is included, so equal objects hash alike, and both methods must be kept in step
		// when fields are added.
		result = 31 * result + (vin != null ? vin.hashCode() : 0);
		result = 31 * result + (doorDriverOpen ? 1 : 0);
		result = 31 * result + (doorPassengerOpen ? 1 : 0);
		result = 31 * result + (doorDriverRearOpen ? 1 : 0);
		result = 31 * result + (doorPassengerRearOpen ? 1 : 0);
		result = 31 * result + (doorRearOpen ? 1 : 0);
		result = 31 * result + (windowDriverOpen ? 1 : 0);
		result = 31 * result + (windowPassengerOpen ? 1 : 0);
		result = 31 * result + (windowDriverRearOpen ? 1 : 0);
		result = 31 * result + (windowPassengerRearOpen ? 1 : 0);
		result = 31 * result + (lightOn ? 1 : 0);
		result = 31 * result + (handbrakePulled ? 1 : 0);
		result = 31 * result + (immobilizerOn ? 1 : 0);
		result = 31 * result + (ignitionOn ? 1 : 0);		
	    result = 31 * result + (inBusinessArea != null ? inBusinessArea.hashCode() : 0);
	    result = 31 * result + (locked ? 1 : 0);	
	    result = 31 * result + (connected ? 1 : 0);
	    result = 31 * result + (mileageKm != null ? mileageKm.hashCode() : 0);
	    result = 31 * result + (fuellevel != null ? fuellevel.hashCode() : 0);
	    result = 31 * result + (geoCoordinate != null ? geoCoordinate.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of every field. Null references print as null, and vin is wrapped
		// in single quotes.
		StringBuilder sb = new StringBuilder();
		sb.append("VehicleStatusDto{");
		sb.append("timestamp=").append(timestamp);
		sb.append(", vin='").append(vin).append('\'');
		sb.append(", doorDriverOpen=").append(doorDriverOpen);
		sb.append(", doorPassengerOpen=").append(doorPassengerOpen);
		sb.append(", doorDriverRearOpen=").append(doorDriverRearOpen);
		sb.append(", doorPassengerRearOpen=").append(doorPassengerRearOpen);
		sb.append(", doorRearOpen=").append(doorRearOpen);
		sb.append(", windowDriverOpen=").append(windowDriverOpen);
		sb.append(", windowPassengerOpen=").append(windowPassengerOpen);
		sb.append(", windowDriverRearOpen=").append(windowDriverRearOpen);
		sb.append(", windowPassengerRearOpen=").append(windowPassengerRearOpen);
		sb.append(", lightOn=").append(lightOn);
		sb.append(", handbrakePulled=").append(handbrakePulled);
		sb.append(", immobilizerOn=").append(immobilizerOn);
		sb.append(", ignitionOn=").append(ignitionOn);
		sb.append(", inBusinessArea=").append(inBusinessArea);
		sb.append(", locked=").append(locked);
		sb.append(", connected=").append(connected);
		sb.append(", mileageKm=").append(mileageKm);
		sb.append(", fuellevel=").append(fuellevel);
		// Uses GeoCoordinateDto's own toString for the coordinate, or null when none is set.
		sb.append(", geoCoordinate=").append(geoCoordinate);
		sb.append('}');
		return sb.toString();
	}
}
