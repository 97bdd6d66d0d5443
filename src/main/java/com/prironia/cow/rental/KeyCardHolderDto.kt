/*
 * Parcelable snapshot, per VIN and timestamp, of whether the key, fueling card and parking card
 * sit in the holder; each flag defaults to true.
 */
package com.prironia.cow.rental

import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.b90.a

import kotlinx.parcelize.Parcelize

@Keep
@a
@Parcelize
data class KeyCardHolderDto(
    val vin: String,
    val timestamp: Long,
    @JvmField val keyInHolder: Boolean = true,
    @JvmField val fuelingCardInHolder: Boolean? = true,
    @JvmField val parkingCardInHolder: Boolean = true,
) : Parcelable
