/*
 * Assembles a VehicleStatusDto through chained calls. The constructor creates one empty instance.
 * Each method writes one package-private field of that instance directly and returns the builder.
 * build hands back that same instance.
 */
package com.prironia.common.vehicle;

import com.prironia.common.geo.GeoCoordinateDto;

public class VehicleStatusDto$Builder {
	
	/**
	 * The single instance that every call of this builder writes into. It is created once in the
	 * constructor and never replaced, so all calls share it.
	 */
	private VehicleStatusDto state = null; 
			
	public VehicleStatusDto$Builder() {
		this.state = new VehicleStatusDto();
	}	
	
	public VehicleStatusDto$Builder vin(String vin) {
		this.state.vin = vin;
		return this;
	}
	
	public VehicleStatusDto$Builder withTimestamp(long tstamp) {
		this.state.timestamp = tstamp;
		return this;
	}
	
	public VehicleStatusDto$Builder doorDriverOpen(boolean open) {
		this.state.doorDriverOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder doorPassengerOpen(boolean open) {
		this.state.doorPassengerOpen = open;
		return this;	
	}

	public VehicleStatusDto$Builder doorDriverRearOpen(boolean open) {
		this.state.doorDriverRearOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder doorPassengerRearOpen(boolean open) {
		this.state.doorPassengerRearOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder doorRearOpen(boolean open) {
		this.state.doorRearOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder windowDriverOpen(boolean open) {
		this.state.windowDriverOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder windowPassengerOpen(boolean open) {
		this.state.windowPassengerOpen = open;
		return this;	
	}

	public VehicleStatusDto$Builder windowDriverRearOpen(boolean open) {
		this.state.windowDriverRearOpen = open;
		return this;	
	}

	public VehicleStatusDto$Builder windowPassengerRearOpen(boolean open) {
		this.state.windowPassengerRearOpen = open;
		return this;	
	}
	
	public VehicleStatusDto$Builder geoCoordinate(GeoCoordinateDto geoCoordinate) {
		this.state.geoCoordinate = geoCoordinate;
		return this;	
	}

	public VehicleStatusDto$Builder handbrakePulled(boolean pulled) {
		this.state.handbrakePulled = pulled;
		return this;	
	}

	public VehicleStatusDto$Builder immobilizerOn(boolean on) {
		this.state.immobilizerOn = on;
		return this;	
	}

	public VehicleStatusDto$Builder lightOn(boolean on) {
		this.state.lightOn = on;
		return this;	
	}

	public VehicleStatusDto$Builder locked(boolean locked) {
		this.state.locked = locked;
		return this;	
	}
	
	public VehicleStatusDto$Builder ignitionOn(boolean on) {
		this.state.ignitionOn = on;
		return this;	
	}

	/**
	 * Takes a Boolean rather than a boolean, so null can be stored. The field also stays null when
	 * this method is never called.
	 */
	public VehicleStatusDto$Builder inBusinessArea(Boolean inside) {
		this.state.inBusinessArea = inside;
		return this;	
	}
	
	public VehicleStatusDto$Builder connected(boolean connected) {
		this.state.connected = connected;
		return this;	
	}
	
	/**
	 * The int is boxed into the Integer field. If this method or fuellevel is never called, that
	 * field remains null rather than 0.
	 */
	public VehicleStatusDto$Builder mileageKm(int mileage) {
		this.state.mileageKm = mileage;
		return this;	
	}

	public VehicleStatusDto$Builder fuellevel(int level) {
		this.state.fuellevel = level;
		return this;	
	}
	
	/**
	 * Returns the builder's own instance, not a copy. Builder calls made after build change the
	 * returned object, and calling build twice yields the same object.
	 */
	public VehicleStatusDto build() {
		return this.state;
	}
	
}
