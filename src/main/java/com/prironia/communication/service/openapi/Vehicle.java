/*
 * Carries one vehicle as the API delivers it, with Gson annotations tying JSON names to fields and
 * enum constants. Coordinates and fuel stay as strings here; DtoConverter parses them. Equality
 * rests on the vin alone.
 */
package com.prironia.communication.service.openapi;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;

@SuppressWarnings("WeakerAccess")
public class Vehicle {

	public final String address;
	public final Engine engineType;
	public final Condition exterior;
	public final Condition interior;
	public final String fuel;
	public final String numberPlate;
	public final String vin;
	public final String latitude;
	public final String longitude;
	public final HardwareVersion hardwareVersion;
	public final String buildSeries;
	/**
	 * The JSON key is "model", not the field name.
	 */
	@SerializedName(value = "model")
	public final VehicleModel vehicleModel;
	/**
	 * Unlike the other fields, these two are not final and can change after construction.
	 */
	public boolean childSeat;
	public boolean bikeRack;

	/**
	 * This names the constructor parameters in order for java.beans-aware tools, which can then
	 * match properties to arguments. The list must stay aligned with the parameter order.
	 */
	@ConstructorProperties({ "address", "engineType", "exterior", "interior", "fuel", "numberPlate", "vin", "latitude", "longitude",
			"hardwareVersion", "buildSeries", "vehicleModel", "childSeat", "bikeRack" })
	public Vehicle(String address, Engine engineType, Condition exterior, Condition interior, String fuel, String numberPlate,
	               String vin, String latitude, String longitude, HardwareVersion hardwareVersion, String buildSeries,
	               VehicleModel vehicleModel, boolean childSeat, boolean bikeRack) {
		this.address = address;
		this.engineType = engineType;
		this.exterior = exterior;
		this.interior = interior;
		this.fuel = fuel;
		this.numberPlate = numberPlate;
		this.vin = vin;
		this.latitude = latitude;
		this.longitude = longitude;
		this.hardwareVersion = hardwareVersion;
		this.buildSeries = buildSeries;
		this.vehicleModel = vehicleModel;
		this.childSeat = childSeat;
		this.bikeRack = bikeRack;
	}

	@Override
	public String toString() {
		return "Vehicle(address=" + this.address + ", engineType=" + this.engineType + ", exterior=" + this.exterior + ", interior="
				+ this.interior + ", fuel=" + this.fuel + ", numberPlate=" + this.numberPlate + ", vin=" + this.vin + ", latitude="
				+ this.latitude + ", longitude=" + this.longitude + ", hardwareVersion=" + this.hardwareVersion
				+ ", buildSeries=" + this.buildSeries + ", vehicleModel=" + this.vehicleModel + ", childSeat="
				+ this.childSeat + ", bikeRack=" + this.bikeRack + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// This requires the exact same class rather than instanceof, so a subclass instance never
		// equals a plain Vehicle even with the same vin. hashCode also uses only the vin, so equal
		// objects hash alike.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Vehicle vehicle = (Vehicle) o;
		return Objects.equal(vin, vehicle.vin);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(vin);
	}

	public enum Engine {
		/**
		 * The API sends CE and ED, which Gson maps to these constants. The remaining enums match
		 * their constant names as written.
		 */
		@SerializedName(value = "CE") COMBUSTION,
		@SerializedName(value = "ED") ELECTRIC
	}

	public enum Condition {
		GOOD, UNACCEPTABLE
	}

	public enum HardwareVersion {
		HW2, HW3
	}

	public enum VehicleModel {
		SMART, ACLASS, BCLASS
	}
}
