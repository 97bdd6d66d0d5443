package app.config

import account.AccountStatus
import concurrency.Observable2
import concurrency.Single
import model.Vehicle

/**
 * Observe gives ongoing status updates; fetch gives a single answer.
 */
interface VehicleAccountSource {
    fun observeAccount(vehicle: Vehicle): Observable2<AccountStatus>

    fun fetchAccount(vehicle: Vehicle): Single<AccountStatus>
}
