/*
 * Immutable record of a booking id, coordinates and amount, built either directly or from a
 * BookingRequest plus its booking id as text.
 */
package com.prironia.model;

public class HappyLog {
    public final int bookingId;
    public final double latitude;
    public final double longitude;
    public final int amount;

    public static HappyLog forBookingRequest(BookingRequest bookingRequest, String bookingId){
        // Integer.valueOf throws NumberFormatException unless bookingId is a decimal int, e.g.
        // "42" becomes 42.
        return new HappyLog(Integer.valueOf(bookingId), bookingRequest.latitude, bookingRequest.longitude, bookingRequest.happyAmount);
    }

    public HappyLog(int bookingId, double latitude, double longitude, int amount) {
        this.bookingId = bookingId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.amount = amount;
    }
}
