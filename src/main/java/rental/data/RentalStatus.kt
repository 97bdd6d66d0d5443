/*
 * Represents a rental's state as a closed hierarchy: either a Rental with its vehicle, TorbeRo and
 * charging flag, or one of the Unavailable cases.
 */
package rental.data

import model.Vehicle
import rental.accounts.data.model.TorbeRo

sealed class RentalStatus {

    sealed class Unavailable : RentalStatus() {
        object Idle: Unavailable()
        object Loading: Unavailable()
        object NotAvailable: Unavailable()
        object Expired: Unavailable()
        object Pending: Unavailable()
        object Blocked: Unavailable()
        /**
         * The only Unavailable case that carries data, a free-text reason.
         */
        data class Unknown(val reason: String): Unavailable()
    }

    data class Rental(
        val vehicle:Vehicle,
        val torbeRo: TorbeRo,
        val isCustomerChargingAllowed:Boolean,
    ) : RentalStatus()
}
