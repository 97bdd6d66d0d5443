/*
 * Parcelable preauthorization status with three sealed cases: success, timeout, or failure
 * carrying an optional localized reason.
 */
package com.prironia.rental.sca.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PreauthorizationStatus: Parcelable {
    @Parcelize
    object Success : PreauthorizationStatus()
    @Parcelize
    object Timeout : PreauthorizationStatus()
    @Parcelize
    data class Failure(val reasonLocalized: String?) : PreauthorizationStatus()
}
