/*
 * Sealed parcelable base giving every payment kind a creation time and gross amount.
 */
package com.prironia.trips.model

import android.os.Parcelable

import com.prironia.model.Amount

import org.threeten.bp.ZonedDateTime

sealed class Payment : Parcelable {
    abstract val createdTime: ZonedDateTime
    abstract val amountGross: Amount
}
