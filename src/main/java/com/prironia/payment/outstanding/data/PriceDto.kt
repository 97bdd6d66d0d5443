/*
 * Invoice price as a floating-point amount with a java.util.Currency.
 */
package com.prironia.payment.outstanding.data

import java.util.Currency

data class PriceDto(
    val amount: Double,
    val currency: Currency
)
