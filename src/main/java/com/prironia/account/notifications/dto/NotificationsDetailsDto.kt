/*
 * Carries notification details, and the JSON field SCAN_REJECT_REASON fills scanRejectedReasons.
 */
package com.prironia.account.notifications.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NotificationsDetailsDto(
    @Json(name = "SCAN_REJECT_REASON") val scanRejectedReasons: String?
)
