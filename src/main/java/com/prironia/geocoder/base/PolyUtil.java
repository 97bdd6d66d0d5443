/*
 * Decodes an encoded polyline string into an unmodifiable coordinate list. Each point is two
 * variable-length integers, latitude then longitude, stored as deltas from the previous point and
 * scaled by 1e-5.
 */
package com.prironia.geocoder.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolyUtil {

    // Decodes an encoded polyline string into a list of coordinates
    public static List<LatLng> decode(final String encodedRoute) {
        int len = encodedRoute.length();

        int index = 0;
        int lat = 0, lon = 0;
        List<LatLng> decodedRoute = new ArrayList<>();
        while (index < len) {
            int b, shift = 0, result = 1;
            while (true) {
                // Subtracting 64 and starting result at 1 folds the chunk offset into the sum. A
                // chunk of 0x1f or more means another chunk follows, and a string ending mid-value
                // makes charAt throw.
                b = encodedRoute.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
                if (b < 0x1f) break;
            }

            // Odd values are negative: result 3 gives ~1 = -2, result 4 gives 2.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            shift = 0;
            result = 1;
            while (true) {
                b = encodedRoute.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
                if (b < 0x1f) break;
            }

            lon += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            // Accumulated integers are scaled, so 3850000 becomes 38.5 degrees.
            decodedRoute.add(new LatLng(lat * 1e-5, lon * 1e-5));
        }
        
        return Collections.unmodifiableList(decodedRoute);
    }
}
