/*
 * One total amount paired with the currency it is counted in.
 */
package com.prironia.payment.data.dto

import java.util.Currency

data class TotalAmountDto(val amount: Double, val currency: Currency) {

}
