/*
 * Extension helpers that build, divide and combine Amount values; plus and sum refuse to mix
 * currencies.
 */
package model

import java.util.Currency

fun Double.ofDouble(currency: Currency) = Amount(this, currency)

fun Float.ofFloat(currency: Currency) = this.toDouble().ofDouble(currency)

fun Amount.divide(factor: Int) = Amount(this.value / factor, this.currency)

operator fun Amount.plus(amount: Amount?) = when {
  amount == null -> this
  this.currency != amount.currency -> throw java.lang.IllegalArgumentException("Amounts have different currencies.")
  else -> Amount(this.value + amount.value, this.currency)
}

/**
 * Requires a non-empty list; the first entry's currency seeds a zero total, so any entry in
 * another currency makes plus throw.
 */
fun List<Amount>.sum() : Amount {
  require(this.isNotEmpty())
  val currency = this[0].currency
  return fold(Amount(0.0, currency)) { total, amount -> total + amount }
}
