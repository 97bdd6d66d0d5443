package com.prironia.android.cow.model;

import java.util.Date;

/**
 * Internal data holding object to be placed in the internal caching layer of CoW. The CalendarReservationData is used
 * to hold the POJO values coming from GATE/ActRE at the ClientService..
 */
public class CalendarReservationData {

    // the variables of the data object
    private Date from;
    /**
     * The fields have no setters, so every value is fixed once the constructor has run.
     */
    private Date until;
    /**
     * fromStationId is the start station and toStationId is where the booked vehicle stands. Both
     * are primitives and so can never be null.
     */
    private long fromStationId;
    private long toStationId;
    private String driverPin;
    /**
     * accountId is a boxed Long and may be null, unlike the station ids.
     */
    private Long accountId;

    /**
     * Constructor as all calendar reservation values are need to be set once.
     *
     * @param from          reservation start time.
     * @param until         reservation end time.
     * @param fromStationID id of fromStation.
     * @param toStationID   id of toStation.
     * @param driverPin     reservation car driver PIN.
     * @param accountId     reservation linked account ID.
     */
    public CalendarReservationData(Date from, Date until, long fromStationID, long toStationID, String driverPin,
            Long accountId) {
        // The Date objects are kept by reference, not copied, so later changes a caller makes to
        // them show through getFrom and getUntil.
        this.from = from;
        this.until = until;
        this.fromStationId = fromStationID;
        this.toStationId = toStationID;
        this.driverPin = driverPin;
        this.accountId = accountId;
    }

    /**
     * Returns the reservation start timestamp.
     *
     * @return The reservation start timestamp.
     */
    public Date getFrom() {
        return from;
    }

    /**
     * Returns the reservation end timestamp.
     *
     * @return The reservation end timestamp.
     */
    public Date getUntil() {
        return until;
    }

    /**
     * Returns the reservation start station id.
     *
     * @return The reservation start station id
     */
    public long getFromStationId() {
        return fromStationId;
    }

    /**
     * Returns the reservation booked vehicle station id.
     *
     * @return The reservation booked vehicle station id
     */
    public long getToStationId() {
        return toStationId;
    }

    /**
     * Returns the reservation client PIN.
     *
     * @return The reservation client PIN
     */
    public String getDriverPin() {
        return driverPin;
    }

    /**
     * Returns the reservation linked account ID.
     *
     * @return The reservation linked account ID
     */
    public Long getAccountId() {
        return accountId;
    }

    /**
     * Returns a string representation of the calendar reservation data.
     *
     * @return A string representation of the calendar reservation data.
     */
    @Override
    public String toString() {
        return "CalendarReservationData{" +
                "from=" + from +
                ", until=" + until +
                ", fromStationId=" + fromStationId +
                ", toStationId=" + toStationId +
                ", driverPin='" + driverPin + '\'' +
                ", accountId=" + accountId +
                '}';
    }
}
