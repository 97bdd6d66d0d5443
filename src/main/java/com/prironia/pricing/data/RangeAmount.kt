/*
 * Special zone fee priced as a range between minAmount and maxAmount; legalDescription defaults to
 * null.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.na.h

import com.prironia.model.Amount

@Keep
@h("range")
data class RangeAmount(
    val minAmount: Amount,
    val maxAmount: Amount,
    override val name: String,
    override val description: String,
    override val legalDescription: String? = null
) : SpecialZoneFee()
