/*
 * Emits ReservationRequested actions from three inputs: pushed rental offers, vehicles sent
 * through reserveVehicle or reserveGivenVehicle, and vehicles from nearVehicles. Pushed offers
 * become requests straight away, with their own vehicle and no payment profile. Vehicle inputs
 * read the first current offers from the cache and attach them only when they belong to that
 * vehicle. The output stream is built once and ignores the state passed in. Values pushed into the
 * relays while nothing is subscribed are lost.
 */
package reservation.reserve.state.actionCreators

import reservation.actions.NearestVehicleMonitor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import dagger.Lazy
import model.Vehicle
import pricing.data.RentalOffers
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState
import pricing.offers.selection.RentalOffersCache

@Injectable
class ReserveGivenVehicleActionCreator(
    private val reserveClosestVehicleInteractor: Lazy<NearestVehicleMonitor>,
    private val vehiclePricingInteractor: Lazy<RentalOffersCache>
) : Function1<Observable<ReservationState>, Observable<ReservationAction>> {

    private val rentalOffers: PublishRelay<RentalOffers> = PublishRelay.create<RentalOffers>()
    private val vehicleRelay = PublishRelay.create<ReserveGivenVehicleData>()
    /**
     * This must stay below both relay fields, because property initialisers run in order and the
     * relays would otherwise still be null when merged.
     */
    private val state: Observable<ReservationAction> = Observable.merge(rentalOffersStates(), reserveStates())

    private data class ReserveGivenVehicleData(val vehicle: Vehicle, val paymentProfileId: Long?)

    private fun observeVehicleActions(): Observable<ReserveGivenVehicleData> =
        reserveClosestVehicleInteractor.get().nearVehicles
            .map {
                ReserveGivenVehicleData(it, null)
            }

    private fun rentalOffersStates(): Observable<ReservationAction.ReservationRequested> =
        rentalOffers
            .map {
                ReservationAction.ReservationRequested(it.vehicle, it, null)
            }

    private fun reserveStates(): Observable<ReservationAction.ReservationRequested> =
        Observable
            .merge(vehicleRelay, observeVehicleActions())
            .switchMapSingle {
                val (selectedVehicle, paymentProfileId) = it
                vehiclePricingInteractor.get().observe()
                    .firstOrError()
                    .map {
                        val rentalOffers = it.component1()
                        // Offers are only passed on when they belong to the selected vehicle
                        ReservationAction.ReservationRequested(selectedVehicle, rentalOffers?.takeIf { it.vehicle == selectedVehicle }, paymentProfileId)
                    }
            }

    /**
     * The same shared stream is returned on every call, whatever state is passed in.
     */
    override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> =
        state

    fun reserveVehicle(vehicle: Vehicle) {
        vehicleRelay.accept(ReserveGivenVehicleData(vehicle, null))
    }

    /**
     * The payment profile is carried unchanged into the emitted ReservationRequested.
     */
    fun reserveGivenVehicle(vehicle: Vehicle, paymentProfileId: Long) {
        vehicleRelay.accept(ReserveGivenVehicleData(vehicle, paymentProfileId))
    }

    fun updateRentalOffers(rentalOffers: RentalOffers) {
        this.rentalOffers.accept(rentalOffers)
    }
}
