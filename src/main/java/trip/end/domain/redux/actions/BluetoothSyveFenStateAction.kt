/*
 * Turns the Bluetooth SDK's current device into a stream of Hw43SyveFenStateUpdate actions.
 * switchMap follows the latest device and connection state. Vehicle data is combined only while
 * the connection is active.
 */
package trip.end.domain.redux.actions

import bluetooth.sdk.InversBluetoothDevice
import io.reactivex.rxjava3.core.Observable
import app.connection.state.ConnectionState
import scopes.Injectable
import rx.model.Optional
import rx.model.toOptional
import singletons.InversBluetoothSdkRepository
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenAction.Hw43SyveFenStateUpdate
import trip.end.domain.redux.SyveFenCriteriaState.Hw43SyveFenState

@Injectable
class BluetoothSyveFenStateAction(
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository
) : () -> Observable<SyveFenAction> {

    // Vehicle data is only observed while the device connection is active
    private fun InversBluetoothDevice.observeVehicleState(): Observable<Hw43SyveFenState> {
        // Each new connection state disposes the stream built for the previous state.
        return observeConnectionState()
            .switchMap {
                if (it == ConnectionState.ConnectionActive) {
                    // combineLatest waits for all three sources to emit once. Each value is
                    // destructured to its first component.
                    Observable.combineLatest(
                        observeVehicleStatus(),
                        observeVehicleData(),
                        observeTagsStatus()
                    ) { (vehicleStatus), (vehicleData), (tagsStatus) ->
                        Hw43SyveFenState(vehicleStatus, vehicleData, tagsStatus)
                    }
                } else {
                    // Any state other than active emits a default state, so readings from an
                    // earlier connection are cleared.
                    Observable.just(Hw43SyveFenState())
                }
            }
    }

    override fun invoke(): Observable<SyveFenAction> {
        // With no device present, an empty Optional is emitted. The update then receives
        // component1() of the Optional, which is null.
        return inversBluetoothSdkRepository.observeSdk()
            .switchMap { device ->
                device.component1()?.observeVehicleState()?.map { it.toOptional() }
                    ?: Observable.just<Optional<Hw43SyveFenState>>(Optional.empty<Hw43SyveFenState>())
            }.map { Hw43SyveFenStateUpdate(it.component1()) }
    }
}
