/*
 * Declares a sealed base for zone fees with a name, description and legal description, told apart
 * in JSON by type.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.polymorphic.PolymorphicBase

import com.squareup.moshi.JsonClass

@PolymorphicBase
@Keep
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class SpecialZoneFee {
    abstract val name: String
    abstract val description: String
    abstract val legalDescription: String


}
