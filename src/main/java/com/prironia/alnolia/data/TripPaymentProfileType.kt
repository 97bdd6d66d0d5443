/*
 * Classifies a trip's payment profile as private or business, each carrying the string resource
 * for its display label.
 */
package com.prironia.alnolia.data

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.prironia.R

@Keep
enum class TripPaymentProfileType (@StringRes val textResId: Int) {
    PRIVATE(R.string.mytrips_payment_profile_label_private),
    BUSINESS(R.string.mytrips_payment_profile_label_business)
}
