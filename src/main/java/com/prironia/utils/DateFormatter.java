/*
 * Turns dateTime values into display strings by joining a day label or date with the device's time
 * pattern. formatDate picks the today or tomorrow string resource, a weekday name or a styled date
 * through the DateUtils checks, and formatWithSeperator joins that result with formatTime. The
 * radar format and toReadableDateTimeParts first pass the value through n.a with the default
 * TimeZone ID; the payment formats use it as given.
 */
package com.prironia.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.prironia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.b.a.b.c_2;
import org.b.a.b.j;
import org.b.a.n;
import org.b.a.q;

public class DateFormatter {

    public static String formatRadarDate(Context context, q dateTime) {
        return formatWithSeperator(context, ", ", dateTime.a(n.a(TimeZone.getDefault().getID())));
    }

    public static String formatPaymentDate(Context context, q dateTime) {
        return formatWithSeperator(context, " \u2013 ", dateTime);
    }

    public static String formatSpecialPaymentDetailsDate(Context context, q dateTime) {
        return formatWithSeperator(context, ", ", dateTime);
    }

    public static String formatTime(Context context, q dateTime) {
        // The pattern comes from the device's time format, so the 12- or 24-hour display follows
        // the system setting; the cast to SimpleDateFormat is needed to read that pattern.
        return c_2.a(((SimpleDateFormat) DateFormat.getTimeFormat(context)).toPattern())
                .a(Locale.US)
                .a(dateTime);
    }

    public static String formatDateWithMediumFormat(Context context, q dateTime) {
        return formatDate(context, dateTime, j.MEDIUM);
    }

    public static String formatDate(Context context, q dateTime, j format) {
        // Order matters: isInNextSevenDays covers offsets 0 to 7 and so also matches today and
        // tomorrow. Those two are therefore checked first, and only dates outside all three ranges
        // reach the styled format.
        if (DateUtils.isToday(dateTime)) {
            return context.getString(R.string.today);
        } else if (DateUtils.isTomorrow(dateTime)) {
            return context.getString(R.string.tomorrow);
        } else if (DateUtils.isInNextSevenDays(dateTime)) {
            return dateTime.a(c_2.a("EEEE", Locale.getDefault()));
        }
        return dateTime.a(c_2.a(format));
    }

    private static String formatWithSeperator(Context context, String seperator, q dateTime) {
        return formatDateWithShortFormatAndSpecialDays(context, dateTime) + seperator + formatTime(context, dateTime);
    }

    public static String formatDateWithShortFormatAndSpecialDays(Context context, q dateTime) {
        return formatDate(context, dateTime, j.SHORT);
    }

    /**
     * Uses no context and no special-day labels, unlike formatDateWithShortFormatAndSpecialDays.
     */
    public static String formatDateWithShortFormat(q dateTime) {
        return dateTime.a(c_2.a(j.SHORT).a(n.a()));
    }

    public static List<String> toReadableDateTimeParts(Context context, q dateTime) {
        // Rebuilds the value from dateTime.l() with the default zone ID before formatting; the
        // list holds the date first and the time second.
        dateTime = q.a(dateTime.l(), n.a(TimeZone.getDefault().getID()));

        final List<String> parts = new ArrayList<>(2);

        parts.add(formatDateWithMediumFormat(context, dateTime));
        parts.add(formatTime(context, dateTime));

        return parts;
    }
}
