/*
 * Parses dates sent as comma-separated fields ending in a time zone abbreviation.
 * normalizeTimeZones first rewrites known abbreviations as GMT offsets, then SimpleDateFormat
 * parses the result. Parse failures are rethrown wrapped in p, and null is returned whenever
 * json.i() is false.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.p;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateDeserializer implements k<Date> {
    @Override
    public Date deserialize(l json, Type typeOfT, j context) {

        Date date = null;

        if (json.i()) {
            // Fields are year, month, day, hour, minute, second and zone; single-letter M, d, H, m
            // and s also accept one-digit values.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy,M,d,H,m,s,z", Locale.ENGLISH);

            try {
                date = sdf.parse(normalizeTimeZones(json.b()));
            } catch (ParseException e) {
                throw new p(e);
            }
        }
        return date;
    }

    private String normalizeTimeZones(String apiDate) {
        Map<String, String> conversion = new HashMap<String, String>() {{
            put("AST", "-04:00");
            put("CDT", "-05:00");
            put("CST", "-06:00");
            put("EDT", "-04:00");
            put("EST", "-05:00");
            put("MDT", "-06:00");
            put("MST", "-07:00");
            put("PDT", "-07:00");
            put("PST", "-08:00");
            put("CET", "+01:00");
            put("CEST", "+02:00");
            put("EET", "+02:00");
            put("EEST", "+03:00");
            put("BST", "+01:00");
            put("MEZ", "+01:00");
            put("MESZ", "+02:00");
            put("WET", "+00:00");
            put("WEST", "+01:00");
            put("Q", "-04:00");
        }};

        // The seventh field (parts[6]) is the zone: a value of CET makes the string end in
        // GMT+01:00, which the z pattern accepts. A zone not in the map passes through unchanged.
        // Input with fewer than seven fields throws ArrayIndexOutOfBoundsException.
        String[] parts = apiDate.split(",");
        for (Map.Entry<String, String> entry : conversion.entrySet()) {
            if (parts[6].equals(entry.getKey())) {
                apiDate = apiDate.replaceAll(entry.getKey(), "GMT" + entry.getValue());
            }
        }
        return apiDate;
    }
}
