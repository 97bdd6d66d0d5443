/*
 * Holds one booking of a vehicle with its dates and address. A comparator orders bookings by
 * expiration date, latest first, and getMostRecentBooking uses it through a TreeSet to pick the
 * booking that expires last. Equality and hash codes depend only on the vehicle's vin.
 */
package com.prironia.communication.service.openapi;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeSet;

public class Booking {

	public static final Comparator<Booking> EXPIRATION_DATE_REVERSE_COMPARATOR = new Comparator<Booking>() {
		@Override
		public int compare(Booking b1, Booking b2) {
			// Swapping the arguments makes the order descending, so a booking expiring later sorts
			// before one expiring earlier.
			return b2.bookingExpirationDate.compareTo(b1.bookingExpirationDate);
		}
	};

	public final String bookingId;
	public final Date bookingDate;
	public final Date bookingExpirationDate;
	public final Vehicle vehicle;
	public final String bookingAddress;

	public Booking(String bookingId, Date bookingDate, Date expirationDate, String bookingAddress, Vehicle vehicle) {
		this.bookingId = bookingId;
		this.bookingDate = bookingDate;
		this.bookingExpirationDate = expirationDate;
		this.vehicle = vehicle;
		this.bookingAddress = bookingAddress;
	}

	public static Booking getMostRecentBooking(Collection<Booking> bookings) {
		// Bookings with equal expiration dates compare as 0, so the set keeps only the first of
		// them added. An empty collection makes first() throw NoSuchElementException.
		TreeSet<Booking> sortedBookings = new TreeSet<Booking>(EXPIRATION_DATE_REVERSE_COMPARATOR);
		sortedBookings.addAll(bookings);
		return sortedBookings.first();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Booking)) {
			return false;
		}
		Booking that = (Booking) obj;
		// Two bookings of the same vehicle are equal even when their ids or dates differ.
		return this.vehicle.vin.equals(that.vehicle.vin);
	}

	@Override
	public int hashCode() {
		return vehicle.vin.hashCode();
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("bookingId", bookingId)
				.add("bookingDate", bookingDate)
				.add("bookingExpirationDate", bookingExpirationDate)
				.add("bookingAddress", bookingAddress)
				.add("vehicle", vehicle)
				.toString();
	}
}
