/*
 * Serializable booking record that pairs a booked vehicle with a booking id, a start time and an
 * expiration time, and compares by value over all four fields.
 */
package com.prironia.android.cow.common.driver;

import com.prironia.android.cow.common.vehicle.VehicleDto;

import java.io.Serializable;

public class BookingDto implements Serializable {

    private long bookingId;
    private long startTimestamp;
    private long expirationTimestamp;
    private VehicleDto bookedVehicle;

    public VehicleDto getBookedVehicle() {
        return this.bookedVehicle;
    }

    public long getExpirationTimestamp() {
        // A stored expiration of 0 means none was given, so the expiration is derived as start
        // plus 1800000. For example, start 1000 with expiration 0 returns 1801000, while any
        // non-zero expiration is returned unchanged.
        if (expirationTimestamp != 0) {
            return expirationTimestamp;
        } else {
            return startTimestamp + 1800000l;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.bookedVehicle == null) ? 0 : this.bookedVehicle.hashCode());
        // Each long is folded into an int by xor-ing its high and low 32 bits, which keeps
        // hashCode consistent with equals over the same four fields.
        result = prime * result + (int) (this.bookingId ^ (this.bookingId >>> 32));
        result = prime * result + (int) (this.expirationTimestamp ^ (this.expirationTimestamp >>> 32));
        result = prime * result + (int) (this.startTimestamp ^ (this.startTimestamp >>> 32));
        return result;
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
        BookingDto other = (BookingDto) obj;
        if (this.bookedVehicle == null) {
            if (other.bookedVehicle != null) {
                return false;
            }
        } else if (!this.bookedVehicle.equals(other.bookedVehicle)) {
            return false;
        }
        if (this.bookingId != other.bookingId) {
            return false;
        }
        // Compares the stored field, not getExpirationTimestamp. A booking storing 0 and one
        // storing start+1800000 are therefore unequal, although both report the same expiration.
        if (this.expirationTimestamp != other.expirationTimestamp) {
            return false;
        }
        if (this.startTimestamp != other.startTimestamp) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "BookingDto [vehicle=" + bookedVehicle + ", start=" + startTimestamp + ", expire=" + expirationTimestamp
                + ", id=" + bookingId + "]";
    }

}
