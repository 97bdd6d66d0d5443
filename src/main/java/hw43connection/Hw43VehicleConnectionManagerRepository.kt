/*
 * Keeps the current vehicle connection manager, or none, in a BehaviorRelay that starts with an
 * empty Optional, so new subscribers get the latest value at once. setConnectionManager pushes a
 * new value. observeConnection maps each value to an Optional<BleConnection> and drops consecutive
 * equal results. getConnectionManager reads the relay's latest value directly.
 */
package hw43connection

import io.reactivex.rxjava3.functions.Function
import com.jakewharton.rxrelay3.BehaviorRelay
import com.melbebex.hw43provision.connection.Hw43VehicleConnectionManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import trip.ble.BleConnection

@Singleton
class Hw43VehicleConnectionManagerRepository {

    private val connectionRelay: BehaviorRelay<Optional<Hw43VehicleConnectionManager>> =
        BehaviorRelay.createDefault(Optional.empty())



    /**
     * Unwraps the manager and rewraps it typed as a BleConnection, so observers see only the
     * connection interface.
     */
    object ConnectionMapper : Function<Optional<Hw43VehicleConnectionManager>, Optional<BleConnection>> {
        override fun apply(optional: Optional<Hw43VehicleConnectionManager>): Optional<BleConnection> {
            val (connectionManager) = optional
            return Optional(connectionManager)
        }
    }

    fun observeConnection(): Observable<Optional<BleConnection>> =
        connectionRelay.map(ConnectionMapper).distinctUntilChanged()

    /**
     * checkNotNull covers the relay's nullable value, which the default seed keeps present.
     */
    fun getConnectionManager(): Hw43VehicleConnectionManager? =
        checkNotNull(connectionRelay.value).value

    fun setConnectionManager(connectionManager: Hw43VehicleConnectionManager?) {
        connectionRelay.accept(connectionManager.toOptional())
    }

}
