/*
 * Contract for streaming short-term driver accounts, selecting one by id, and streaming a
 * vehicle's account record.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import model.Vehicle
import rental.accounts.data.model.TorbeRo
import rx.model.Optional

interface DriverAccountSource {
    fun observeShortTermAccounts(): Observable<Optional<TorbeRo.ShortTermTorbeRo>>

    fun selectDriverAccount(driverAccountId: Long)

    fun observeTorbeRo(vehicle: Vehicle): Observable<TorbeRo>
}
