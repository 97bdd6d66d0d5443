/*
 * Wraps the CowError of a failed start-rental request as an exception.
 */
package com.prironia.cow.rental

import com.prironia.cow.CowError
import com.prironia.cow.client.CowRequestFailedException

data class GarraRioFailedException(
  val cowError: CowError
) : CowRequestFailedException("Start rental failed: $cowError") {

  /**
   * For example, BLE_CONNECTION_TIMEOUT yields "311"; any detail not listed yields null.
   */
  fun getErrorCode(): String? {
    return when (cowError.detail) {
      CowError.Detail.FETCH_PERMISSION_TOKEN_TIMEOUT -> "407"
      CowError.Detail.BLE_CONNECTION_TIMEOUT -> "311"
      CowError.Detail.REVOKE_PERMISSION_TOKEN_FAILED -> "408"
      else -> null
    }
  }
}
