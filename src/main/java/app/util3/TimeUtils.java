/*
 * Millisecond time helpers based on the current clock, with Calendar using the default time zone
 * and locale.
 */
package app.util3;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {
    /**
     * Adds calendar days in the local zone, so across a daylight-saving change one day can be 23
     * or 25 hours of millis. A negative count moves into the past.
     */
    public static long addDays(int numberOfDays) {
        final var calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, numberOfDays);
        return calendar.getTimeInMillis();
    }

    public static long currentTimeMillisFromDate() {
        return new Date().getTime();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long calendarNowMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * True when time is earlier than now plus minutes. For example, with minutes 5 a time three
     * minutes ahead gives true. A negative value moves the cutoff into the past.
     */
    public static boolean isBeforeMinutesFromNow(final long time, final int minutes) {
        final var calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return time < calendar.getTimeInMillis();
    }

    public static Date toDate(final long time) {
        final var calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getTime();
    }
}
