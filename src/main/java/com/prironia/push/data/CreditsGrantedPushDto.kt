/*
 * Credits-granted push data: title and message keys, plus totalValue, currency and validFrom, each
 * nullable.
 */
package com.prironia.push.data

import androidx.annotation.Keep

@Keep
data class CreditsGrantedPushDto(val titleLocalizedKey: String, val messageLocalizedKey: String,
                                 val totalValue: String?, val currency: String?,
                                 val validFrom: String?)
