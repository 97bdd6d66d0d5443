/*
 * Emits the BLE connection state as actions while the state's vehicle is HW42. invoke keeps only
 * HW42 states, reduces them to the VIN and drops repeats, so observe() is subscribed again only
 * when the VIN changes. switchMap then disposes the previous subscription. Each ConnectionState is
 * converted to a lifecycle state and wrapped in ParcelableLifecycleState.
 */
package rental.offers

import app.config.BleStateSource
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.ParcelableLifecycleState
import rental.tordavan.domain.model.TordaVanAction
import trip.ble.ConnectionState
import trip.garrario.bmw.ble.toLifecycleState
import vehicle.HardwareVersion

/**
 * Observes the BLE connection state of HW42 vehicles and maps it to
 * [TordaVanAction.Hw42ConnectionStateChanged].
 */
@Injectable
class Hw42ConnectionEpic(private val connectionState: BleStateSource) :
    Function1<Observable<TordaVanState>,
        Observable<TordaVanAction>> {

    override fun invoke(
        recursiveState: Observable<TordaVanState>
    ): Observable<TordaVanAction> {
        return recursiveState
            .filter(IsHw42Predicate)
            .map(VinMapper)
            .distinctUntilChanged()
            .switchMap<ConnectionState> { connectionState.observe() }
            .map(ConnectionStateMapper)
    }

    private object IsHw42Predicate : Predicate<TordaVanState> {
        override fun test(t: TordaVanState): Boolean {
            return t.vehicle.hardwareVersion == HardwareVersion.HW42
        }
    }

    private object ConnectionStateMapper : Function<ConnectionState, TordaVanAction> {

        override fun apply(t: ConnectionState) =
            TordaVanAction.Hw42ConnectionStateChanged(
                ParcelableLifecycleState(
                    t.toLifecycleState()
                )
            )
    }

    private object VinMapper : Function<TordaVanState, String> {
        override fun apply(t: TordaVanState): String {
            return t.vehicle.vin
        }
    }
}
