/*
 * Keeps the rented vehicle model running only while the vehicle reports a connection to the
 * server. invoke() takes the client's continuous vehicle-info stream, skips empty values and reads
 * connectedToServer from each event. It hands those flags, with start and stop callbacks, to the
 * shared Factory. The Factory calls the callbacks as a side effect and emits no SyveFenAction, so
 * the returned Observable only has to stay subscribed for the model to follow connectivity.
 */
package trip.end.domain.redux.actions

import app.vehicle.RentedVehicleModel
import communication.model.VehicleInfoUpdatedEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import cow.cow_client.CowClient
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import rx.extensions.filterNotEmpty
import trip.end.domain.redux.SyveFenAction

@Injectable
class UpdateVehicleConnectivitySideEffect(private val cowClient: CowClient,
                                          private val rentedVehicleModel: RentedVehicleModel)
    : () -> Observable<SyveFenAction> {

    override fun invoke(): Observable<SyveFenAction> =
            factory.switchOnConnectivity(
                    cowClient.vehicleInfoContinuousOptional.filterNotEmpty()
                            .map(ConnectedToServerMapper),
                    { rentedVehicleModel.start() },
                    { rentedVehicleModel.stop() })

    class Factory {
        // distinctUntilChanged makes the callbacks fire once per change rather than once per
        // event: flags true, true, false call start once and stop once. The first flag always
        // triggers a callback, so a first value of false calls stop before any start.
        fun switchOnConnectivity(vehicleConnected: Observable<Boolean>, connectedAction: () -> Unit, disconnectedAction: () -> Unit): Observable<SyveFenAction> =
                vehicleConnected
                        .distinctUntilChanged()
                        .doOnNext {
                            when (it) {
                                true -> connectedAction()
                                false -> disconnectedAction()
                            }
                        }
                        .switchMap(DisconnectedToEmpty)

        // Connectivity changes only trigger the actions above; no SyveFenAction is emitted.
        object DisconnectedToEmpty : Function<Boolean, ObservableSource<out SyveFenAction>> {
            override fun apply(t: Boolean): ObservableSource<out SyveFenAction> =
                    Observable.empty<Nothing>()
        }
    }

    /**
     * Reduces each vehicle-info event to its connectedToServer flag, which is the only field the
     * connectivity switch compares.
     */
    object ConnectedToServerMapper : Function<VehicleInfoUpdatedEvent, Boolean> {
        override fun apply(t: VehicleInfoUpdatedEvent): Boolean =
                t.connectedToServer
    }

    companion object {
        private val factory: Factory = Factory()
    }

}
