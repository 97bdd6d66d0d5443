package reservation.reserve.state.actionCreators

import reservation.actions.NearestVehicleMonitor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable as o_2
import scopes.Injectable
import dagger.Lazy
import model.Vehicle
import pricing.data.RentalOffers
import com.jakewharton.rxrelay3.PublishRelay as ActionRelay
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState
import pricing.offers.selection.RentalOffersCache

@Injectable
class ReserveGivenVehicleActionCreator(
    private val reserveClosestVehicleInteractor: Lazy<NearestVehicleMonitor>,
    private val vehiclePricingInteractor: Lazy<RentalOffersCache>
) : Function1<o_2<ReservationState>, o_2<ReservationAction>> {

    private val rentalOffers: ActionRelay<RentalOffers> = ActionRelay.create<RentalOffers>()
    private val vehicleRelay = PublishRelay.create<ReserveGivenVehicleData>()
    /**
     * Both streams are built once per instance, so every invoke returns the same shared stream and
     * ignores the given state.
     */
    private val state: o_2<ReservationAction> = o_2.merge(rentalOffersStates(), reserveStates())

    /**
     * A null payment profile id means none was chosen, as in reserveVehicle and nearby vehicle
     * updates.
     */
    private data class ReserveGivenVehicleData(val vehicle: Vehicle, val paymentProfileId: Long?)

    private fun observeVehicleActions(): o_2<ReserveGivenVehicleData> =
        reserveClosestVehicleInteractor.get().nearVehicles
            .map {
                ReserveGivenVehicleData(it, null)
            }

    private fun rentalOffersStates(): o_2<ReservationAction.ReservationRequested> =
        rentalOffers
            .map {
                // Offers pushed directly always carry their own vehicle and no payment profile id.
                ReservationAction.ReservationRequested(it.vehicle, it, null)
            }

    private fun reserveStates(): o_2<ReservationAction.ReservationRequested> =
        o_2
            .merge(vehicleRelay, observeVehicleActions())
            .switchMapSingle {
                val (selectedVehicle, paymentProfileId) = it
                // Uses the first cached offers value only, so later offer updates do not re-emit
                // for the same selection.
                vehiclePricingInteractor.get().observe()
                    .firstOrError()
                    .map {
                        val rentalOffers = it.component1()
                        // Offers are only passed on when they belong to the selected vehicle
                        ReservationAction.ReservationRequested(selectedVehicle, rentalOffers?.takeIf { it.vehicle == selectedVehicle }, paymentProfileId)
                    }
            }

    override fun invoke(recursiveState: o_2<ReservationState>): o_2<ReservationAction> =
        state

    fun reserveVehicle(vehicle: Vehicle) {
        vehicleRelay.accept(ReserveGivenVehicleData(vehicle, null))
    }

    fun reserveGivenVehicle(vehicle: Vehicle, paymentProfileId: Long) {
        vehicleRelay.accept(ReserveGivenVehicleData(vehicle, paymentProfileId))
    }

    fun updateRentalOffers(rentalOffers: RentalOffers) {
        this.rentalOffers.accept(rentalOffers)
    }
}
