/*
 * Matches a MonthlyPayments whose month falls in the same year and month as a given date by
 * formatting both as "yyyy-MM" and comparing the strings, so day and time are ignored.
 */
package com.prironia.payment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Func1;

/**
 * A predicate which checks if a {@link MonthlyPayments} is from a certain month.
 */
public class SameMonthPredicate implements Func1<MonthlyPayments, Boolean> {

    /**
     * Both dates are formatted with this same instance, so the same time zone applies to both
     * sides of the comparison.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    private final String dateString;

    public SameMonthPredicate(Date date) {
        dateString = dateFormat.format(date);
    }

    @Override
    public Boolean call(MonthlyPayments monthlyPayments) {
        // A match means the year-and-month strings of the two dates are equal.
        final String monthDateString = dateFormat.format(monthlyPayments.month);
        return dateString.equals(monthDateString);
    }
}
