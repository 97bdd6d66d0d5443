/*
 * Holds a driver protection fee's amount together with its display and legal texts.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep
import com.prironia.model.Amount

@Keep
data class DriverProtectionFee(val amount: Amount,
                               val name: String,
                               val description: String,
                               val legalDescription: String) {

    /**
     * Renders only the amount and the name, separated by a space.
     */
    override fun toString() = "$amount $name"
}
