/*
 * Holds one vehicle's coordinates, address, number plate, VIN, distance to the user and attached
 * metadata as immutable fields, and is passed between Android components as a Parcelable. An
 * instance is built through the six-argument constructor or through a builder, and buildFrom
 * copies an existing instance into a builder so that a field can be changed before building a new
 * object. Equality and hash codes read only the coordinates and the VIN, so two instances that
 * differ only in address, plate, distance or metadata count as equal.
 */
package com.prironia.any2go.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.b.a.c_2;

import java.beans.ConstructorProperties;

import net.syvodor.maps.model.LatLng;

public class Any2GoVehicle implements Parcelable {

    @c_2(a = "coordinate")
    public final LatLng coordinates;
    public final String address;
    public final Any2GoMetadata content;
    @c_2(a = "numberPlate")
    public final String numberplate;
    public final float distanceToUser;
    public final String vin;

    /**
     * Keeps equals symmetric with subclasses: an instance equals another only if the other's class
     * also accepts it through canEqual.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Any2GoVehicle;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Any2GoVehicle)) return false;
        Any2GoVehicle other = (Any2GoVehicle) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$coordinates = this.coordinates;
        Object other$coordinates = other.coordinates;
        // Null coordinates match only null coordinates, and the VIN check below follows the same
        // rule.
        if (this$coordinates == null ? other$coordinates != null : !this$coordinates.equals(other$coordinates))
            return false;
        Object this$vin = this.vin;
        Object other$vin = other.vin;
        if (this$vin == null ? other$vin != null : !this$vin.equals(other$vin)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two compared fields with the prime 59, using 43 for a null field. With both
        // fields null the result is (1*59+43)*59+43 = 6061. Reading the same two fields as equals
        // keeps the two methods consistent.
        int PRIME = 59;
        int result = 1;
        Object $coordinates = this.coordinates;
        result = result * PRIME + ($coordinates == null ? 43 : $coordinates.hashCode());
        Object $vin = this.vin;
        result = result * PRIME + ($vin == null ? 43 : $vin.hashCode());
        return result;
    }

    @ConstructorProperties({"coordinates", "address", "content", "numberplate", "distanceToUser", "vin"})
    public Any2GoVehicle(LatLng coordinates, String address, Any2GoMetadata content, String numberplate, float distanceToUser, String vin) {
        this.coordinates = coordinates;
        this.address = address;
        this.content = content;
        this.numberplate = numberplate;
        this.distanceToUser = distanceToUser;
        this.vin = vin;
    }

    public static Any2GoVehicleBuilder builder() {
        return new Any2GoVehicleBuilder();
    }

    public static Any2GoVehicleBuilder buildFrom(Any2GoVehicle v) {
        // The fields are assigned by reference, so the builder shares the same LatLng and metadata
        // objects as v.
        return new Any2GoVehicleBuilder()
                .coordinates(v.coordinates)
                .address(v.address)
                .content(v.content)
                .numberplate(v.numberplate)
                .distanceToUser(v.distanceToUser)
                .vin(v.vin);
    }

    public static class Any2GoVehicleBuilder {
        private LatLng coordinates;
        private String address;
        private Any2GoMetadata content;
        private String numberplate;
        /**
         * If this is never set it keeps the Java default of 0, so build produces a distance of 0.
         */
        private float distanceToUser;
        private String vin;

        /**
         * The constructor is package-private, so code outside this package gets a builder only
         * from builder() or buildFrom.
         */
        Any2GoVehicleBuilder() {
        }

        public Any2GoVehicleBuilder coordinates(LatLng coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Any2GoVehicleBuilder address(String address) {
            this.address = address;
            return this;
        }

        public Any2GoVehicleBuilder content(Any2GoMetadata content) {
            this.content = content;
            return this;
        }

        public Any2GoVehicleBuilder numberplate(String numberplate) {
            this.numberplate = numberplate;
            return this;
        }

        public Any2GoVehicleBuilder distanceToUser(float distanceToUser) {
            this.distanceToUser = distanceToUser;
            return this;
        }

        public Any2GoVehicleBuilder vin(String vin) {
            this.vin = vin;
            return this;
        }

        public Any2GoVehicle build() {
            return new Any2GoVehicle(coordinates, address, content, numberplate, distanceToUser, vin);
        }

        @Override
        public String toString() {
            return "Any2GoVehicle.Any2GoVehicleBuilder(coordinates=" + this.coordinates + ", address=" + this.address + ", content=" + this.content + ", numberplate=" + this.numberplate + ", distanceToUser=" + this.distanceToUser + ", vin=" + this.vin + ")";
        }
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field. Each nested Parcelable is read with its own class's class loader.
     */
    protected Any2GoVehicle(Parcel in) {
        coordinates = in.readParcelable(LatLng.class.getClassLoader());
        address = in.readString();
        content = in.readParcelable(Any2GoMetadata.class.getClassLoader());
        numberplate = in.readString();
        distanceToUser = in.readFloat();
        vin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(coordinates, flags);
        dest.writeString(address);
        dest.writeParcelable(content, flags);
        dest.writeString(numberplate);
        dest.writeFloat(distanceToUser);
        dest.writeString(vin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Any2GoVehicle> CREATOR = new Creator<Any2GoVehicle>() {
        @Override
        public Any2GoVehicle createFromParcel(Parcel in) {
            return new Any2GoVehicle(in);
        }

        @Override
        public Any2GoVehicle[] newArray(int size) {
            return new Any2GoVehicle[size];
        }
    };
}
