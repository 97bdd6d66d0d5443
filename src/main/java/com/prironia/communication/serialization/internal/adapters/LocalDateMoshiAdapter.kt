package com.prironia.communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate

/**
 * Converts [LocalDate] to and from its ISO-8601 string form.
 */
internal object LocalDateMoshiAdapter {
    @FromJson
    fun fromJson(json: String): LocalDate {
        // Accepts only the ISO local date form, for example "2020-01-31".
        return LocalDate.parse(json)
    }

    @ToJson
    fun toJson(dateTime: LocalDate): String {
        // LocalDate.toString yields the same ISO form that parse accepts, so values round-trip.
        return dateTime.toString()
    }
}
