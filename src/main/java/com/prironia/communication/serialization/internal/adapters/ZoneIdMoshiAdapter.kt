/*
 * Maps ZoneId to and from its ID string, so both offsets like +02:00 and region IDs round-trip; an
 * unknown ID throws.
 */
package com.prironia.communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZoneId

internal object ZoneIdMoshiAdapter {
    @FromJson
    fun fromJson(json: String): ZoneId {
        return ZoneId.of(json)
    }

    @ToJson
    fun toJson(zoneId: ZoneId): String {
        return zoneId.toString()
    }
}
