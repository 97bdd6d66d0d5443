package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Holds the calendar reservation request information in a parcelable form.
 */
public class CalendarReservationRequestParcelable implements Parcelable {

    /**
     * Times are epoch milliseconds. The getters build a new Date on each call, so callers cannot
     * change the stored values through them.
     */
    private long from;
    private long until;
    private long fromStationId;
    private long toStationId;
    private String driverPin;
    private Long accountId;

    /**
     * Constructor used by the CREATOR, which informs the system about the details of this Parcelable.
     *
     * @param parcel The Parcel containing the CalendarReservationRequest that needs to be created/restored
     */
    CalendarReservationRequestParcelable(Parcel parcel) {
        // This is the only constructor, so every instance is built from parcelled data. The read
        // order must match writeToParcel: from, until, fromStationId, toStationId, driverPin,
        // accountId.
        this.from = parcel.readLong();
        this.until = parcel.readLong();
        this.fromStationId = parcel.readLong();
        this.toStationId = parcel.readLong();
        // driverPin can be null, since readString restores a null written by writeString.
        this.driverPin = parcel.readString();
        // The read long is boxed, so accountId is never null after unparcelling.
        this.accountId = parcel.readLong();
    }

    /**
     * Recreates a CalendarReservationRequestParcelable from the Android Parcel object.
     */
    public static final Creator<CalendarReservationRequestParcelable> CREATOR = new Creator<CalendarReservationRequestParcelable>() {
        public CalendarReservationRequestParcelable createFromParcel(Parcel in) {
            return new CalendarReservationRequestParcelable(in);
        }

        public CalendarReservationRequestParcelable[] newArray(int size) {
            return new CalendarReservationRequestParcelable[size];
        }
    };

    /**
     * Returns the reservation start timestamp.
     *
     * @return The reservation start timestamp
     */
    public Date getFrom() {
        // A new Date is made on each call; for example, from = 0 gives the epoch start.
        return new Date(this.from);
    }

    /**
     * Returns the reservation end timestamp.
     *
     * @return The reservation end timestamp
     */
    public Date getUntil() {
        return new Date(this.until);
    }

    /**
     * Returns the booking's start station ID.
     *
     * @return The booking's start station ID
     */
    public long getFromStationId() {
        return fromStationId;
    }

    /**
     * Returns the booked vehicle station ID.
     *
     * @return The booked vehicle station ID
     */
    public long getToStationId() {
        return toStationId;
    }

    /**
     * Returns the booking's client PIN.
     *
     * @return The booking's client PIN
     */
    public String getDriverPin() {
        return driverPin;
    }

    /**
     * Returns the booking's linked account id.
     *
     * @return The booking's linked account id.
     */
    public Long getAccountId() {
        return accountId;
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
     * #CalendarReservationRequestParcelable(android.os.Parcel)}, which is used by the CREATOR. Be careful when changing
     * the order!
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written. May be 0 or {@link
     *               android.os.Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must stay in step with the Parcel constructor, or every field after the
        // change is read into the wrong slot.
        parcel.writeLong(from);
        parcel.writeLong(until);
        parcel.writeLong(fromStationId);
        parcel.writeLong(toStationId);
        parcel.writeString(driverPin);
        parcel.writeLong(accountId);
    }

    /**
     * Returns a string representation of the reservation request.
     *
     * @return A string representation of the reservation request.
     */
    @Override
    public String toString() {
        return "CalendarReservationRequestParcelable{" +
                "from=" + from +
                ", until=" + until +
                ", fromStationId=" + fromStationId +
                ", toStationId=" + toStationId +
                ", driverPin='" + driverPin + '\'' +
                ", accountId=" + accountId +
                '}';
    }
}
