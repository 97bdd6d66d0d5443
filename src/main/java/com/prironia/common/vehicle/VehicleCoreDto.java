/*
 * Serializable core data of a vehicle: identifiers, fuel data, model, location id, attribute list
 * and build series, with no setters. Identity rests on vin alone, because equals and hashCode
 * ignore every other field. Two objects with the same vin but different plates are therefore equal
 * and collide in sets and maps.
 */
package com.prironia.common.vehicle;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class VehicleCoreDto implements Serializable {

	private static final long serialVersionUID = -7111002094187278188L;

	private String vin;
	private String numberPlate;
	private String fuelType;
	private String fuelPin;
	private VehicleModelType model;
	private Long locationId;
	private List<String> attributes;
	private String buildSeries;

	public VehicleCoreDto(String vin, String numberPlate, String fuelType, String fuelPin, VehicleModelType model, 
			Long locationId, List<String> attributes, String buildSeries
			) {
		this.vin = vin;
		this.numberPlate = numberPlate;
		this.fuelType = fuelType;
		this.fuelPin = fuelPin;
		this.model = model;
		this.locationId = locationId;
		this.attributes = attributes;
		this.buildSeries = buildSeries;
	}

	public String getVin() {
		return vin;
	}

	public String getNumberPlate() {
		return numberPlate;
	}

	public String getFuelType() {
		return fuelType;
	}

	public String getFuelPin() {
		return fuelPin;
	}

	public VehicleModelType getModel() {
		// A null model is reported as VehicleModelType.UNKNOWN, but toString still prints the raw
		// null.
		return model == null ? VehicleModelType.UNKNOWN : model;
	}

	public Long getLocationId() {
		return locationId;
	}

	public List<String> getAttributes() {
		// Null attributes yield Collections.emptyList(), which is immutable, so adding to it
		// throws UnsupportedOperationException. A non-null list is the stored instance itself, so
		// edits to it change this object.
		return attributes == null ? Collections.<String>emptyList() : attributes;
	}

	public String getBuildSeries() {
		return buildSeries;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		VehicleCoreDto other = (VehicleCoreDto) obj;
		if (vin == null) {
			if (other.vin != null) {
				return false;
			}
		} else if (!vin.equals(other.vin)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null vin the result is 31 * 1 + 0 = 31.
		result = prime * result + ((vin == null) ? 0 : vin.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "VehicleCoreDto [vin=" + vin + ", numberPlate=" + numberPlate
				+ ", fuelType=" + fuelType + ", fuelPin=" + fuelPin
				+ ", model=" + model + ", locationId=" + locationId
				+ ", attributes=" + attributes + ", buildSeries=" + buildSeries
				+ "]";
	}
}
