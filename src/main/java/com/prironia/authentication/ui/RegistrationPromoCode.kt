/*
 * Parcelable, @Keep holder for a promo code and a validCountry string.
 */
package com.prironia.authentication.ui

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RegistrationPromoCode(
    val promoCode: String,
    val validCountry: String
) : Parcelable
