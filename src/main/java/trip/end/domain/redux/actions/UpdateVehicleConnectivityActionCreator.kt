/*
 * Turns the rented vehicle's reconnect state stream into SyveFen actions. invoke feeds
 * rentedVehicleModel.observe() through toConnectionAction, which drops consecutive repeats and
 * wraps each remaining state in a VehicleConnectionStateUpdated action.
 */
package trip.end.domain.redux.actions

import app.vehicle.RentedVehicleModel
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import trip.end.domain.redux.SyveFenAction
import trip.reconnect.ReconnectState

@Injectable
class UpdateVehicleConnectivityActionCreator(
    private val rentedVehicleModel: RentedVehicleModel
) : () -> Observable<SyveFenAction> {

    companion object {
        fun toConnectionAction(vehicleConnectionState: Observable<ReconnectState>): Observable<SyveFenAction> {
            // distinctUntilChanged compares by equals, so a sequence of states such as A, A, B
            // yields only two actions, one for A and one for B.
            return vehicleConnectionState.distinctUntilChanged()
                .map(VehicleConnectionMapper)
        }

        private object VehicleConnectionMapper : (ReconnectState) -> SyveFenAction {
            override fun invoke(it: ReconnectState): SyveFenAction {
                return SyveFenAction.VehicleConnectionStateUpdated(it)
            }
        }
    }

    override fun invoke(): Observable<SyveFenAction> {
        return toConnectionAction(rentedVehicleModel.observe())
    }
}
