/*
 * A special-zone fee made of one amount plus its name, description and optional legal text.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep
import sysalio.velbetia.sdk.na.h
import com.prironia.model.Amount

@h("single")
@Keep
data class SingleAmount(
    val amount: Amount,
    override val name: String,
    override val description: String,
    override val legalDescription: String? = null
) : SpecialZoneFee()
