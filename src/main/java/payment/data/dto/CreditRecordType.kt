/*
 * Lists the four kinds a credit record can be tagged with.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
enum class CreditRecordType {
  REGISTRATION,
  FUELING,
  CHARGING,
  OTHER;
}
