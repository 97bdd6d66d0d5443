/*
 * Contract giving a vehicle's account status either as an ongoing stream or a one-shot fetch.
 */
package app.config

import account.AccountStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import model.Vehicle

interface VehicleAccountSource {
    fun observeAccount(vehicle: Vehicle): Observable<AccountStatus>

    fun fetchAccount(vehicle: Vehicle): Single<AccountStatus>
}
