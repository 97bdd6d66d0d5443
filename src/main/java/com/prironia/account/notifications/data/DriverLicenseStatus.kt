/*
 * Gives a formatted date and a remaining-day count from an optional validity end. Both are null
 * when no date is set.
 */
package com.prironia.account.notifications.data

import androidx.annotation.Keep
import sysalio.velbetia.sdk.util.daysUntil
import sysalio.velbetia.sdk.util.formatDate
import org.threeten.bp.ZonedDateTime

@Keep
data class DriverLicenseStatus(private val validatedUntil: ZonedDateTime?) {

    val formattedDate: String?
        get() = validatedUntil?.let { formatDate(it) }

    val remainingDays: Int?
        get() = validatedUntil?.let { daysUntil(it) }
}
