/*
 * Wraps a CowError as a request-failure exception with the message "Start rental failed: …" and
 * derives an integer error code from the error's detail.
 */
package cow.rental

import cow.CowError
import cow.client.CowRequestFailedException

/**
 * CowException extension to capturing [CowError.Detail.FETCH_PERMISSION_TOKEN_TIMEOUT]
 */

data class GarraRioFailedException(val cowError: CowError) : CowRequestFailedException(
    message = "Start rental failed: $cowError"
) {
    /**
     * Three details map to fixed codes, such as BLE_CONNECTION_TIMEOUT giving 311; every other
     * detail gives null.
     */
    val errorCode: Int?
        get() = when (cowError.detail) {
            CowError.Detail.FETCH_PERMISSION_TOKEN_TIMEOUT -> 407
            CowError.Detail.REVOKE_PERMISSION_TOKEN_FAILED -> 408
            CowError.Detail.BLE_CONNECTION_TIMEOUT -> 311
            else -> null
        }
}
