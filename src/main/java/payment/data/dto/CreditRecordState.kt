/*
 * Lists the five states a credit record can be in.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
enum class CreditRecordState {
  ACTIVE,
  EXPIRING,
  EXPIRED,
  CONSUMED,
  FUTURE;
}
