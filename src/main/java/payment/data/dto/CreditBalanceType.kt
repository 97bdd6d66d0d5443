/*
 * Names the two kinds of credit balance, parcelled by constant name.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
enum class CreditBalanceType {
  DISCOUNT,
  COMBINED;
}
