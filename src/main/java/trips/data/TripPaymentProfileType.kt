/*
 * Maps each payment profile kind to its display string resource.
 */
package trips.data

import androidx.annotation.Keep
import core.models.R

@Keep
enum class TripPaymentProfileType(val textResId: Int) {
    PRIVATE(R.string.payment_profile_private), BUSINESS(R.string.payment_profile_business)
}
