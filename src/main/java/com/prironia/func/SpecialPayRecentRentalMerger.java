/*
 * Merges trips and special payments into one list of Payment wrappers, which it sorts with a
 * comparator that picks each entry's time by its type tag. A null input list is skipped, so two
 * nulls give an empty ArrayList.
 */
package com.prironia.func;

import com.prironia.model.Payment;
import com.prironia.model.SpecialPay;
import com.prironia.model.Trip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.b.a.ai;

import rx.c.h;

public class SpecialPayRecentRentalMerger implements h<List<Trip>, List<SpecialPay>, List<Payment>> {


    @Override
    public List<Payment> call(List<Trip> trips, List<SpecialPay> specialPays) {
        List<Payment> payments = new ArrayList<>();
        if (trips != null) {
            for (Trip trip : trips) {
                payments.add(new Payment(trip));
            }
        }
        if (specialPays != null) {
            for (SpecialPay sp : specialPays) {
                payments.add(new Payment(sp));
            }
        }

        // Newest first, by trip start or special payment creation time
        Collections.sort(payments, (lhs, rhs) -> {
            // The tag decides which wrapped field is read, because each Payment built here sets
            // only one of trip and specialPay.
            ai lhsTime = lhs.type == Payment.Type.TRIP
                ? lhs.trip.usageStartTime
                : lhs.specialPay.created;
            ai rhsTime = rhs.type == Payment.Type.TRIP
                ? rhs.trip.usageStartTime
                : rhs.specialPay.created;

            return rhsTime.a(lhsTime);
        });

        return payments;
    }
}
