/*
 * The kind of profile used by PaymentProfileDto.type: private or business.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
enum class Type {
    PRIVATE, BUSINESS
}
