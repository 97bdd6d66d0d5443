/*
 * Helpers for day-range checks, duration text, ISO text and day counts. The today, tomorrow and
 * next-seven-days checks all go through isBetweenDays with day offsets 0–1, 1–2 and 0–7, and
 * DateFormatter relies on them for its labels.
 */
package com.prironia.utils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.b.a.b.c_2;
import org.b.a.g;
import org.b.a.q;

public class DateUtils {

    public static boolean isInLast24HoursIncludingTheFuture(q dateTime) {
        return dateTime.b(q.a().b(1L));
    }

    /**
     * The duration is in milliseconds and seconds are dropped. For example, 5,400,000 gives "1
     * hours 30 mins" and 3,600,000 gives "1 hours " with a trailing space. Anything under a minute
     * gives an empty string.
     */
    public static String getVehiclePanelFormattedDuration(int duration) {
        String result = "";

        // TODO: use pattern from resources
        long hours = TimeUnit.MILLISECONDS.toHours(duration);

        if (hours > 0) {
            result += String.format("%s hours ", hours);
        }

        // only the minutes left over after the full hours
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;

        if (minutes > 0) {
            result += String.format("%s mins", minutes);
        }
        return result;
    }

    private static boolean isBetweenDays(g dateTime, int lowerDateRange, int upperDateRange) {
        g lowerBoundDate = g.a().e(lowerDateRange);
        g upperBoundDate = g.a().e(upperDateRange);

        // The bounds are treated asymmetrically: the lower bound accepts either b or d, while the
        // upper bound is checked with c alone.
        return (dateTime.b(lowerBoundDate) || dateTime.d(lowerBoundDate)) && dateTime.c(upperBoundDate);
    }

    public static boolean isInNextSevenDays(q dateTime) {
        return isBetweenDays(dateTime.g(), 0, 7);
    }

    public static boolean isTomorrow(q dateTime) {
        return isBetweenDays(dateTime.g(), 1, 2);
    }

    public static boolean isToday(q dateTime) {
        return isBetweenDays(dateTime.g(), 0, 1);
    }
    
    public static String getIsoTimeWithoutNanos(q dateTime) {
        q dateTimeWithoutNanos = dateTime.a(0);
        return c_2.h.a(dateTimeWithoutNanos);
    }

    public static int calculateDays(Date startDate, Date endDate) {
        // Integer division drops partial days before 1 is added. So the same instant gives 1, and
        // dates 36 hours apart give 2.
        return (int) ((endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000) + 1);
    }
}
