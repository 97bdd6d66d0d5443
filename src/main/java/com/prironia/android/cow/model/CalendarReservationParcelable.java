package com.prironia.android.cow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Holds a car2go ACRE calendar reservation object in a parcelable form.
 * <p/>
 * The following example shows how to implement and initialize a CalendarReservationParcelable:
 * <p/>
 * <pre>
 * CalendarReservationParcelable calendarReservation = new CalendarReservationParcelable(...);
 * </pre>
 */
public class CalendarReservationParcelable implements Parcelable {

    // the variables of the calendar reservation object
    private Long calendarReservationId;
    /**
     * Times are kept as epoch milliseconds so they can be written with writeLong. The public
     * constructor converts them from Date.
     */
    private long from;
    private long until;
    private StationParcelable fromStation;
    private StationParcelable toStation;
    private Long accountId;

    /**
     * Constructor to generate a ActRE calendar reservation object.
     *
     * @param calendarReservationId The id of the calendar reservation.
     * @param from                  Start time of the calendar reservation.
     * @param until                 End time of the calendar reservation.
     * @param startStation          Start station of the calendar reservation.
     * @param vehicleLocation       Station of the booked vehicle.
     * @param accountId             The account id linked to this calendar reservation.
     */
    public CalendarReservationParcelable(Long calendarReservationId, Date from, Date until, StationParcelable
            startStation,
            StationParcelable vehicleLocation, Long accountId) {
        this.calendarReservationId = calendarReservationId;
        // from and until must be non-null, since getTime() is called on both.
        this.from = from.getTime();
        this.until = until.getTime();
        this.fromStation = startStation;
        this.toStation = vehicleLocation;
        this.accountId = accountId;
    }

    /**
     * Constructor used by the CREATOR, which informs the system about the details of this Parcelable.
     *
     * @param parcel The Parcel containing the CalendarReservationDtoParcelable that needs to be created/restored
     */
    CalendarReservationParcelable(Parcel parcel) {
        // The read order must match writeToParcel exactly: id, from, until, fromStation,
        // toStation, accountId. Any mismatch shifts every later field.
        this.calendarReservationId = parcel.readLong();
        this.from = parcel.readLong();
        this.until = parcel.readLong();
        // The StationParcelable class loader lets the Parcel locate that class's CREATOR when
        // unmarshalling the nested stations.
        this.fromStation = parcel.readParcelable(StationParcelable.class.getClassLoader());
        this.toStation = parcel.readParcelable(StationParcelable.class.getClassLoader());
        // The read long is boxed, so after a round trip calendarReservationId is never null;
        // accountId is read as a value and may be null.
        this.accountId = (Long) parcel.readValue(Long.class.getClassLoader());
    }

    /**
     * Recreates a CalendarReservationDtoParcelable from the Android Parcel object.
     */
    public static final Creator<CalendarReservationParcelable> CREATOR = new Creator<CalendarReservationParcelable>() {
        public CalendarReservationParcelable createFromParcel(Parcel in) {
            return new CalendarReservationParcelable(in);
        }

        public CalendarReservationParcelable[] newArray(int size) {
            return new CalendarReservationParcelable[size];
        }
    };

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
     * #CalendarReservationParcelable(android.os.Parcel)}, which is used by the CREATOR. Be careful when changing the
     * order!
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written. May be 0 or
     *               Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeLong unboxes calendarReservationId, so it must be non-null when parcelling, or a
        // NullPointerException is thrown. accountId is written as a value and may be null.
        parcel.writeLong(calendarReservationId);
        parcel.writeLong(from);
        parcel.writeLong(until);
        // The nested stations go through writeParcelable, which also handles null, so a null
        // station is restored as null.
        parcel.writeParcelable(fromStation, flags);
        parcel.writeParcelable(toStation, flags);
        parcel.writeValue(accountId);
    }

    /**
     * Returns a string representation of the calendar reservation.
     *
     * @return A string representation of the calendar reservation.
     */
    @Override
    public String toString() {
        return "CalendarReservationParcelable{" +
                "calendarReservationId=" + calendarReservationId +
                ", accountId=" + accountId +
                ", from=" + from +
                ", until=" + until +
                ", fromStation=" + fromStation +
                ", toStation=" + toStation +
                '}';
    }
}
