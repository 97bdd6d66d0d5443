package account

import app.config.VehicleAccountSource
import model.Vehicle

/**
 * Hands every call straight to the checker, keeping observe and one-shot fetch separate.
 */
class VehicleQuoteSourceImpl(private val checker: VehicleStatusChecker) : VehicleAccountSource {

    override fun observeAccount(vehicle: Vehicle): fa.o_2<AccountStatus> {
        return checker.observeVehicleStatus(vehicle)
    }

    override fun fetchAccount(vehicle: Vehicle): fa.w_2<AccountStatus> {
        return checker.checkAccountStatus(vehicle)
    }
}
