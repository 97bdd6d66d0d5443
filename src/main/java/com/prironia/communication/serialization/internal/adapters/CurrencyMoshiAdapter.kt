/*
 * Maps Currency to and from its ISO 4217 code string; fromJson throws IllegalArgumentException for
 * an unknown code.
 */
package com.prironia.communication.serialization.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Currency

internal object CurrencyMoshiAdapter {
    @FromJson
    fun fromJson(string: String): Currency {
        return Currency.getInstance(string)
    }

    @ToJson
    fun toJson(value: Currency): String {
        return value.currencyCode
    }
}
