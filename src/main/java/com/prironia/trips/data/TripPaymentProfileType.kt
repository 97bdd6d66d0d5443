/*
 * Lists the two trip payment profiles, each with the string resource that labels it.
 */
package com.prironia.trips.data

import androidx.annotation.Keep
import com.prironia.R

@Keep
enum class TripPaymentProfileType(val textResId: Int) {
  PRIVATE(R.string.trips_payment_method_private),
  BUSINESS(R.string.trips_payment_method_business)
}
