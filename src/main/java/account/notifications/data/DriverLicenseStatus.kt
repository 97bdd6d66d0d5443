/*
 * Wraps an optional validity end date and exposes it as a long date and as days remaining; both
 * are null without a date.
 */
package account.notifications.data

import androidx.annotation.Keep
import datetime.daysUntil
import app.info.display.formatLongDate
import org.threeten.bp.ZonedDateTime

@Keep
data class DriverLicenseStatus(
    private val validatedUntil: ZonedDateTime?
) {

    val formattedDate get() = validatedUntil?.formatLongDate()

    val remainingDays get() = validatedUntil?.daysUntil()
}
