/*
 * Enumerates trip payment methods; @Keep preserves the constant names under code shrinking.
 */
package com.prironia.trips.data

import androidx.annotation.Keep

@Keep
enum class TripPaymentType {
  VISA,
  MASTERCARD,
  AMEX,
  ALIPAY,
  WITHDRAWAL,
  INVOICE,
  CREDITS
}
