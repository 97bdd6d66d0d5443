/*
 * Wraps a BLE lifecycle error reason as a rental exception. The enum constant's name becomes the
 * reason, and each reason maps to a fixed numeric error code string.
 */
package com.prironia.rental.data

import android.annotation.SuppressLint
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason

data class BleConnectionException(@SuppressLint("MissingDoc") val errorMsg: LifecycleErrorReason) :
    BmwRentalException(errorMsg.name, errorMsg.toErrorCode()) {
    companion object {
        /**
         * The when has no else branch, so as an expression it must cover every enum constant.
         * Adding a constant needs a code here.
         */
        private fun LifecycleErrorReason.toErrorCode(): String =
            when (this) {
                LifecycleErrorReason.APPLICATION_REGISTRATION_FAILED -> "232"
                LifecycleErrorReason.BLUETOOTH_NOT_ENABLED -> "218"
                LifecycleErrorReason.LOCATION_NOT_ENABLED -> "222"
                LifecycleErrorReason.LOCATION_UNAUTHORIZED -> "217"
                LifecycleErrorReason.PERMISSION_INVALID -> "225"
                LifecycleErrorReason.UNKNOWN -> "224"
                LifecycleErrorReason.UNRECOVERABLE -> "223"
            }
    }
}
