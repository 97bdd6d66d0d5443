/*
 * Turns an encoded path string into points. Each point is a pair of variable-length, sign-folded
 * deltas that are added to a running latitude and longitude. The result is returned as a read-only
 * list.
 */
package com.prironia.geocoder

import java.util.Collections

/**
 * Decodes an encoded path string into a sequence of LatLngs.
 */
object PolyUtil {
    fun decode(encodedPath: String): List<LatLng> {
        val len = encodedPath.length

        val path = ArrayList<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0

        while (index < len) {
            // Each character adds a 5-bit chunk at the next shift, and the loop runs until a
            // character signals no further chunks.
            var result = 1
            var shift = 0
            do {
                val charAt = encodedPath[index++] - '?' - 1
                result += charAt shl shift
                shift += 5
            } while (charAt >= 0x1f)
            // An odd result means a negative delta, found by inverting the halved value. The delta
            // is added to the previous latitude.
            lat += (if (result and 1 != 0) (result shr 1).inv() else result shr 1)

            result = 1
            shift = 0
            do {
                val charAt = encodedPath[index++] - '?' - 1
                result += charAt shl shift
                shift += 5
            } while (charAt >= 0x1f)
            lng += (if (result and 1 != 0) (result shr 1).inv() else result shr 1)

            // Totals are integer units of 1e-5 degrees; for example, 3850000 becomes 38.5.
            path.add(LatLng(lat * 1e-5, lng * 1e-5))
        }
        return Collections.unmodifiableList(path)
    }
}
