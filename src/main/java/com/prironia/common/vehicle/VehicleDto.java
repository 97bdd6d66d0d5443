/*
 * Serializable vehicle view, filled once through its constructor. Its id field is exposed as
 * getVin and is the only field that equals and hashCode use. Getters soften nulls: a missing
 * address reads as "-", missing attributes as an empty list, and a missing or empty location id as
 * -1.
 */
package com.prironia.common.vehicle;

import com.prironia.common.geo.GeoCoordinateDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DTO.
 */
public class VehicleDto implements Serializable {

	private static final long serialVersionUID = -1536760055176488076L;
	/**
	 * Nothing in this class assigns these two fields after initialisation, so both getters always
	 * return Cleanness.GOOD.
	 */
	private Cleanness inside = Cleanness.GOOD;
	private Cleanness outside = Cleanness.GOOD;

	private String id;
	private String buildSeries;
	private GeoCoordinateDto geoCoordinate;
	private String plate;
	private Integer fuellevel;
	private String address;
	private String locationId;
	private List<String> attributes;

	public VehicleDto(String id, Double latitude, Double longitude, String plate, Integer fuellevel, String address,
			String locationId, List<String> attributes, String buildSeries) {
		this.id = id;
		this.buildSeries = buildSeries;
		// Latitude and longitude are handed to GeoCoordinateDto as longitude, latitude, the
		// reverse of this constructor's parameter order.
		this.geoCoordinate = new GeoCoordinateDto(longitude, latitude);
		this.plate = plate;
		this.fuellevel = fuellevel;
		this.address = address;
		this.locationId = locationId;
		this.attributes = attributes;
	}

	public String getVin() {
		return id;
	}

	public GeoCoordinateDto getGeoCoordinate() {
		return geoCoordinate;
	}

	public String getPlate() {
		return plate;
	}

	public String getAddress() {
		return this.address == null ? "-" : this.address;
	}

	public List<String> getAttributes() {
		// On null, a fresh ArrayList is returned on each call, so items added to it are not kept
		// in this object.
		return this.attributes == null ? new ArrayList<String>() : this.attributes;
	}

	@Deprecated
	public Cleanness getInside() {
		return inside;
	}

	@Deprecated
	public Cleanness getOutside() {
		return outside;
	}

	public Integer getFuellevel() {
		return fuellevel;
	}

	public String getLocationId() {
		return locationId;
	}
	
	public String getBuildSeries() {
		return buildSeries;
	}
	
	public long getLocationIdAsLong() {
		// "42" yields 42, and null or "" yields -1. A string such as "abc" makes Long.parseLong
		// throw NumberFormatException, and a stored "-1" cannot be told apart from a missing id.
		return this.locationId != null && this.locationId.length() > 0 ? Long.parseLong(this.locationId) : -1;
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
		VehicleDto other = (VehicleDto) obj;
		if ( id == null ) {
			if ( other.id != null ) {
				return false;
			}
		}
		else if ( !id.equals(other.id) ) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "VehicleDto [id=" + id + ", plate=" + plate
				+ ", geoCoordinate=" + geoCoordinate + ", inside=" + inside
				+ ", outside=" + outside + ", fuellevel=" + fuellevel
				+ ", address=" + address + ", locationId=" + locationId
				+ ", attributes=" + attributes + ", buildSeries=" + buildSeries + "]";
	}
}
