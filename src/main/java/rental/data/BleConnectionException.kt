/*
 * Wraps an SDK lifecycle error in the rental exception hierarchy, using the enum name as the
 * reason text and a numeric errorCode chosen by mapReason.
 */
package rental.data

import android.annotation.SuppressLint
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason

data class BleConnectionException(
    @SuppressLint("MissingDoc") val errorMsg: LifecycleErrorReason
) : BmwRentalException(
    reason = errorMsg.name,
    errorCode = mapReason(errorMsg)
) {

    companion object {

        // Maps the SDK lifecycle error to the app's error code.
        private fun mapReason(reason: LifecycleErrorReason): Int = when (reason) {
            // With no else branch this expression-bodied when must cover every
            // LifecycleErrorReason constant; for example, BLUETOOTH_NOT_ENABLED gives reason
            // "BLUETOOTH_NOT_ENABLED" and code 218.
            LifecycleErrorReason.LOCATION_UNAUTHORIZED -> 217
            LifecycleErrorReason.LOCATION_NOT_ENABLED -> 222
            LifecycleErrorReason.BLUETOOTH_NOT_ENABLED -> 218
            LifecycleErrorReason.PERMISSION_INVALID -> 225
            LifecycleErrorReason.APPLICATION_REGISTRATION_FAILED -> 232
            LifecycleErrorReason.UNRECOVERABLE -> 223
            LifecycleErrorReason.UNKNOWN -> 224
        }
    }
}
