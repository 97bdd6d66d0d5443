/*
 * Wraps a single price amount as a Double with no currency of its own.
 */
package com.prironia.payment.data.dto

data class SpecialPaymentPriceDto(val amount: Double)
