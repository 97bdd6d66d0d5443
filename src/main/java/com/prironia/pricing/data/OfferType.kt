/*
 * Sealed base for offer kinds, with a Moshi-generated JSON adapter.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.na.b

import com.squareup.moshi.JsonClass

@Keep
@b
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class OfferType
