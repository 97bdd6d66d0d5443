/*
 * Reads and writes q values as JSON. Deserializing picks one of three routes: comma-separated
 * backend text goes through zone normalization and a comma pattern; any other text is tried with
 * c_2.i_3; and if that throws f, it is retried with the pattern yyyy-MM-dd'T'HH:mm:ssX.
 * Serializing always formats with c_2.h.
 */
package com.prironia.communication.serialization;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.r;
import com.google.b.s;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.b.a.b.c_2;
import org.b.a.b.f;
import org.b.a.q;

public class ZonedDateTimeSerializer implements k<q>, s<q> {

    @Override
    public q deserialize(l json, Type typeOfT, j context) {
        q result;
        final String jsonString = json.b();

        // For example, 2016,3,27,14,5,0,CEST matches the backend shape, so it takes the first
        // branch.
        if (isInCar2GoBackendFormat(jsonString)) {
            result = parseBackendFormat(jsonString);
        } else {
            try {
                result = q.a(jsonString, c_2.i_3);
            } catch (f e) {
                result = q.a(jsonString, c_2.a("yyyy-MM-dd'T'HH:mm:ssX", Locale.US));
            }
        }

        return result;
    }

    private q parseBackendFormat(String jsonString) {
        q result;
        final String modifiedTimeZone = normalizeTimeZones(jsonString);
        // After normalization, the z field receives either the original zone token or a
        // GMT-prefixed offset.
        result = q.a(modifiedTimeZone, c_2.a("yyyy,M,d,H,m,s,z", Locale.US));
        return result;
    }

    // Replaces a non-standard zone abbreviation in the last field with a GMT offset
    private String normalizeTimeZones(String jsonString) {
        Map<String, String> noStandardTimeZones = new HashMap<String, String>() {{
            put("AST", "-04:00");
            put("BST", "+01:00");
            put("CDT", "-05:00");
            put("CEST", "+02:00");
            put("CET", "+01:00");
            put("CST", "-06:00");
            put("EDT", "-04:00");
            put("EEST", "+03:00");
            put("EET", "+02:00");
            put("EST", "-05:00");
            put("MDT", "-06:00");
            put("MESZ", "+02:00");
            put("MEZ", "+01:00");
            put("MST", "-07:00");
            put("PDT", "-07:00");
            put("PST", "-08:00");
            put("Q", "-04:00");
            put("WEST", "+01:00");
            put("WET", "+00:00");
        }};

        // The format check guarantees exactly seven fields, so index 6 always exists. Only an
        // exact match triggers a replacement, so CET does not hit CEST. Because the first six
        // fields are digits, replaceAll changes only the zone field: 2016,3,27,14,5,0,CEST becomes
        // 2016,3,27,14,5,0,GMT+02:00. A token not in the map is left unchanged.
        String[] splitJsonString = jsonString.split(",");
        for (Map.Entry<String, String> entry : noStandardTimeZones.entrySet()) {
            if (splitJsonString[6].equals(entry.getKey())) {
                jsonString = jsonString.replaceAll(entry.getKey(), "GMT" + entry.getValue());
            }
        }

        return jsonString;
    }

    private boolean isInCar2GoBackendFormat(String jsonString) {
        // Six groups of digits, each followed by a comma, then one word token. Text with a sign or
        // a colon in the last field does not match.
        return jsonString.matches("^(\\d+,){6}\\w+$");
    }

    @Override
    public l serialize(q src, Type typeOfSrc, r context) {
        // Wraps the text from c_2.h.a(src) in a new com.google.b.q.
        return new com.google.b.q(c_2.h.a(src));
    }
}
