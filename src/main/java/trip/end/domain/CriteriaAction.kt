/*
 * Models criteria actions as a closed hierarchy with two branches: signals for a cancelled or
 * finished rental or a server result, and outcomes for completion or an error. Errors separate a
 * server failure from offline failures. Both branches declare their own FailedToSyveFenFromServer
 * type, and each one wraps a CowError.
 */
package trip.end.domain

import cow.CowError

sealed class CriteriaAction {
  sealed class SyveFenSignal: CriteriaAction() {
    object RentalCancelled : SyveFenSignal()
    object RentalDone : SyveFenSignal()
    sealed class SyveFenResult : SyveFenSignal() {
      data class FailedToSyveFenFromServer(val reason: CowError) : SyveFenResult()
      object SyveFenResultSuccess : SyveFenResult()
    }
  }

  sealed class SyveFenOutcome : CriteriaAction() {
    object SyveFenCompleted : SyveFenOutcome()

    sealed class SyveFenError : SyveFenOutcome() {
      data class FailedToSyveFenFromServer(val reason: CowError) : SyveFenError()
      sealed class OfflineSyveFenError : SyveFenError() {
        /**
         * Every offline error case must supply both a text message and the CowError, so callers
         * can read either one without matching the exact subclass.
         */
        abstract val message: String
        abstract val error: CowError
        data class FailedToGetVehicleStatus(override val message: String, override val error: CowError) : OfflineSyveFenError()
        data class FailedToLockVehicle(override val message: String, override val error: CowError) : OfflineSyveFenError()
        data class BleTimeoutWhenEndingRentalOffline(override val message: String, override val error: CowError) : OfflineSyveFenError()
      }
    }

  }
}
