package trips.data

import androidx.annotation.Keep
import core.models.R as AppStrings

@Keep
enum class TripPaymentProfileType(val textResId: Int) {
    /**
     * Constant names must match the serialized values; textResId supplies the localized label.
     */
    PRIVATE(AppStrings.string.payment_profile_private), BUSINESS(AppStrings.string.payment_profile_business)
}
