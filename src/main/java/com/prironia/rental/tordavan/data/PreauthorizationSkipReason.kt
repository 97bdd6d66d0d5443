/*
 * Two parcelable preauthorization skip reasons: no offers, or a zero preauth amount.
 */
package com.prironia.rental.tordavan.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PreauthorizationSkipReason: Parcelable {
    NoOffers,
    PreauthAmountZero
}
