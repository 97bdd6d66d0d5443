/*
 * Holds a card-expired push: localization keys plus values for title and message.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class CreditCardExpiredPushDto(val titleLocalizedKey: String, val messageLocalizedKey: String,
                                   val titleValues: List<String>, val messageValues: List<String>) {

    /**
     * Throws IllegalArgumentException on an empty value list; returns this for chaining.
     */
    fun validate(): CreditCardExpiredPushDto {
        require(titleValues.isNotEmpty())
        require(messageValues.isNotEmpty())
        return this
    }
}
