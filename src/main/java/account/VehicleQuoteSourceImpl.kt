/*
 * Forwards VehicleAccountSource calls to VehicleStatusChecker: observing becomes the status
 * stream, and fetching becomes a one-shot account status check.
 */
package account

import app.config.VehicleAccountSource
import model.Vehicle

class VehicleQuoteSourceImpl(private val checker: VehicleStatusChecker) : VehicleAccountSource {

    override fun observeAccount(vehicle: Vehicle): io.reactivex.rxjava3.core.Observable<AccountStatus> {
        return checker.observeVehicleStatus(vehicle)
    }

    override fun fetchAccount(vehicle: Vehicle): io.reactivex.rxjava3.core.Single<AccountStatus> {
        return checker.checkAccountStatus(vehicle)
    }
}
