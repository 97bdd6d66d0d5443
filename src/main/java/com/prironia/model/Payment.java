/*
 * Wraps either a Trip or a SpecialPay, with a Type tag saying which one is set, and moves through
 * an Android Parcel. getNotificationPayment walks the list in order and returns the first trip
 * payment that meets two conditions: its usage end passes the DateUtils last-24-hours check, and
 * its k().c() value exceeds the stored LAST_TRIP_NOTIFICATION. If no payment qualifies, it returns
 * null.
 */
package com.prironia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.DateUtils;

import java.util.List;

public class Payment implements Parcelable {

    public enum Type {
        TRIP, SPECIAL_PAYMENT
    }

    public static Payment getNotificationPayment(SharedPreferenceWrapper sharedPreferenceWrapper,
            List<Payment> payments) {
        if (payments == null || payments.isEmpty()) {
            return null;
        }

        // A missing preference reads as 0, so until one is stored, any positive k().c() value
        // passes that half of the check.
        Long lastNotification = sharedPreferenceWrapper.getLong("LAST_TRIP_NOTIFICATION", 0L);
        for (Payment payment : payments) {
            if (payment.type == Payment.Type.TRIP && isInNotificationTimeRange(payment.trip, lastNotification)) {
                return payment;
            }
        }

        return null;
    }

    private static boolean isInNotificationTimeRange(Trip trip, long lastNotification) {
        return DateUtils.isInLast24HoursIncludingTheFuture(trip.usageEndTime)
            && trip.usageEndTime.k().c() > lastNotification;
    }

    public final Trip trip;
    public final SpecialPay specialPay;
    public final Type type;

    public Payment(Trip trip) {
        this.trip = trip;
        this.specialPay = null;
        this.type = Type.TRIP;
    }

    public Payment(SpecialPay specialPay) {
        this.specialPay = specialPay;
        this.trip = null;
        this.type = Type.SPECIAL_PAYMENT;
    }

    @Override
    public String toString() {
        return "Payment(trip=" + trip + ", specialPay=" + specialPay + ", type=" + type + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both wrapped fields are written even though one of them is null, followed by the type
        // ordinal, in the order the Parcel constructor reads them.
        dest.writeParcelable(this.trip, flags);
        dest.writeSerializable(this.specialPay);
        dest.writeInt(this.type.ordinal());
    }

    public Payment(Parcel in) {
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        this.specialPay = (SpecialPay)in.readSerializable();
        // The stored ordinal indexes Type.values(), so reordering the enum constants changes what
        // earlier parcels decode to.
        this.type = Type.values()[in.readInt()];
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
