/*
 * Maps BigDecimal to and from a JSON string, so decimal values are written as text rather than as
 * a JSON number.
 */
package com.prironia.communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal object BigDecimalMoshiAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
