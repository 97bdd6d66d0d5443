package com.prironia.model

import androidx.annotation.Keep

/**
 * Pairs a message with the country code it belongs to.
 */
@Keep
data class NoCardInCarReason(
        val countryCode: String,
        val message: String
)
