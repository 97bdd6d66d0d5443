/*
 * Turns an optional license end date into display text and the number of days left from now; both
 * are null when no date is set.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.prironia.utils.DateUtils
import java.util.Date

@Keep
data class DriverLicenseStatus(private val validatedUntil: Date?) {

    fun getFormattedDate(): String? =
            validatedUntil?.let(DateUtils::formatDate)

    fun getRemainingDays(): Int? =
            validatedUntil?.let { DateUtils.daysBetween(Date(), it) }
}
