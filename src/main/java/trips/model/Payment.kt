/*
 * Sealed Parcelable base: every payment carries a gross amount and creation time.
 */
package trips.model

import android.os.Parcelable
import model.Amount
import org.threeten.bp.ZonedDateTime

sealed class Payment : Parcelable {
  abstract val amountGross: Amount
  abstract val createdTime: ZonedDateTime
}
