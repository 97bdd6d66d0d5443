/*
 * Serializable vehicle description whose identity is its id alone: equals and hashCode ignore
 * every other field. Some getters replace missing values with defaults (address, attributes,
 * location id), while toString prints the raw fields.
 */
package com.prironia.android.cow.common.vehicle;

import com.prironia.android.alvarix.geo.GeoCoordinateDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VehicleDto implements Serializable {

    /**
     * id holds the vin returned by getVin, and it is the only field used by equals and hashCode.
     */
    private String id;
    private String plate;
    private GeoCoordinateDto geoCoordinate;
    private Integer fuellevel;
    private String address;
    private String locationId;
    private String parkingId;
    private List<String> attributes;
    private String buildSeries;
    private String fuelType;
    private String primaryColor;
    private String secondaryColor;

    /**
     * Constructor
     */
    public VehicleDto() {
        // no-op
    }

    /**
     * Returns the vin
     *
     * @return The vin
     */
    public String getVin() {
        return this.id;
    }

    /**
     * Returns the geoCoordinate
     *
     * @return The geoCoordinate
     */
    public GeoCoordinateDto getGeoCoordinate() {
        return this.geoCoordinate;
    }

    /**
     * Returns the plate
     *
     * @return The plate
     */
    public String getPlate() {
        return this.plate;
    }

    /**
     * Returns the address
     *
     * @return The address
     */
    public String getAddress() {
        // A null address is returned as "-", so callers never receive null here. toString still
        // prints the raw null.
        return address == null ? "-" : address;
    }

    /**
     * Returns the attributes
     *
     * @return The attributes
     */
    public List<String> getAttributes() {
        // A null attributes field gives a fresh empty list on each call, so adding to that list
        // changes nothing in this object. A non-null field is returned by reference, so changes to
        // it are kept.
        return attributes == null ? new ArrayList<String>() : attributes;
    }

    /**
     * Boxed Integer, so the fuel level may be null.
     */
    public Integer getFuellevel() {
        return fuellevel;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getBuildSeries() {
        return buildSeries;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getParkingId() {
        return parkingId;
    }

    public long getLocationIdAsLong() {
        // A null or empty locationId gives -1. Otherwise Long.parseLong is applied, so "42" gives
        // 42 and a non-numeric value throws NumberFormatException.
        return (locationId != null && locationId.length() > 0) ? Long.parseLong(locationId) : -1;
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
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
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
        return "VehicleDto{" +
                "id='" + id + '\'' +
                ", plate='" + plate + '\'' +
                ", geoCoordinate=" + geoCoordinate +
                ", fuellevel=" + fuellevel +
                ", address='" + address + '\'' +
                ", locationId='" + locationId + '\'' +
                ", parkingId='" + parkingId + '\'' +
                ", attributes=" + attributes +
                ", buildSeries='" + buildSeries + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", primaryColor='" + primaryColor + '\'' +
                ", secondaryColor='" + secondaryColor + '\'' +
                '}';
    }
}
