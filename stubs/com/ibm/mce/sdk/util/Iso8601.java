// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): dates in ISO 8601
// (UTC), plain and for log lines.
package com.ibm.mce.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Iso8601 {
    private Iso8601() {
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String format(String pattern, Date date) {
        return format(pattern).format(date);
    }

    public static Date toDate(String iso) throws ParseException {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(iso);
    }

    public static String toString(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date);
    }

    public static String toPrintableString(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }
}
