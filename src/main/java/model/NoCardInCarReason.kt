/*
 * Pairs a country code string with a message string as a plain value holder.
 */
package model

import androidx.annotation.Keep

@Keep
data class NoCardInCarReason(
    val countryCode: String,
    val message: String
)
