package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Holds a car2go station object in a parcelable form.
 * <p/>
 * The following example shows how to implement and initialize a StationParcelable:
 * <p/>
 * <pre>
 * StationParcelable station = new StationParcelable(stationId, stationName, coords, address, city, openHours, assets);
 * </pre>
 */
public class StationParcelable implements Parcelable {

    /**
     * Recreates a StationParcelable from the Android Parcel object.
     */
    public static final Parcelable.Creator<StationParcelable> CREATOR = new Creator<StationParcelable>() {
        public StationParcelable createFromParcel(Parcel in) {
            return new StationParcelable(in);
        }

        public StationParcelable[] newArray(int size) {
            return new StationParcelable[size];
        }
    };
    /**
     * The properties of the station.
     */
    private Long stationId;
    private String stationName;
    private GeoCoordinateParcelable coords;
    private String address;
    private String city;
    private String openHours;
    private StationAssetParcelable[] assets;

    /**
     * Constructor to generate a StationParcelable object from coordinates.
     * <p/>
     * There needs be just the values which are provided by the GATE.
     *
     * @param stationId   The id of the station.
     * @param stationName Name of the station.
     * @param coords      The position (latitude and longitude) in the WGS84 datum reference.
     * @param address     Address of the car station (does not include the city and zip code).
     * @param city        City and zip code (if available).
     * @param openHours   Opening hours of the station in text display format.
     * @param assets      The assets of the station.
     */
    public StationParcelable(Long stationId, String stationName, GeoCoordinateParcelable coords, String address,
            String city, String openHours, StationAssetParcelable[] assets) {

        // The assets array is kept by reference, not copied.
        this.stationId = stationId;
        this.stationName = stationName;
        this.coords = coords;
        this.address = address;
        this.city = city;
        this.openHours = openHours;
        this.assets = assets;
    }

    /**
     * Constructor used by the CREATOR, which informs the system about the details of this Parcelable.
     *
     * @param parcel The Parcel containing the StationParcelable that needs to be created/restored
     */
    StationParcelable(Parcel parcel) {
        // The read order mirrors writeToParcel: id, name, coords, address, city, openHours,
        // assets. stationId is read as a primitive long, so it is never null after unparcelling.
        this.stationId = parcel.readLong();
        this.stationName = parcel.readString();
        this.coords = parcel.readParcelable(GeoCoordinateParcelable.class.getClassLoader());
        this.address = parcel.readString();
        this.city = parcel.readString();
        this.openHours = parcel.readString();
        // readParcelableArray returns a Parcelable[], so it has to be copied into the typed array
        Parcelable[] parcelables = parcel.readParcelableArray(StationAssetParcelable.class.getClassLoader());
        // A null array stays null rather than becoming empty. copyOf into the typed class throws
        // ArrayStoreException if any element is not a StationAssetParcelable.
        this.assets = parcelables != null
                ? Arrays.copyOf(parcelables, parcelables.length, StationAssetParcelable[].class)
                : null;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return A bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten the object in to a Parcel.
     * <p/>
     * The flattening order of the individual properties is the same as in the constructor in {@link
     * #StationParcelable(android.os.Parcel )}, which is used by the CREATOR. Be
     * careful when changing the order!
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written. May be 0 or {@link
     *               android.os.Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeLong unboxes stationId, so a station must have a non-null id to be parcelled.
        parcel.writeLong(stationId);
        parcel.writeString(stationName);
        parcel.writeParcelable(coords, flags);
        parcel.writeString(address);
        parcel.writeString(city);
        parcel.writeString(openHours);
        // The assets are written last, matching the final read in the Parcel constructor.
        parcel.writeParcelableArray(assets, flags);
    }

    /**
     * Returns a string representation of the station.
     *
     * @return A string representation of the station.
     */
    @Override
    public String toString() {
        // Arrays.toString prints each asset, and prints "null" for a null array.
        return "StationParcelable{" +
                "stationId=" + stationId +
                ", stationName='" + stationName + '\'' +
                ", coords=" + coords +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", openHours='" + openHours + '\'' +
                ", assets=" + Arrays.toString(assets) +
                '}';
    }
}
