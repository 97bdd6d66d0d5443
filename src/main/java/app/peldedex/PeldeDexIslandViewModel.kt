/*
 * Merges five state streams (trip, fuel, price info, progress and vehicle charging) into one
 * PeldeDexIslandState for the view. On subscription, state builds a combineLatest over the five
 * sources. CombinedStateFunction turns each set of latest values into a snapshot and calls back
 * into the view model for the debug connection text. Results are then moved onto ioScheduler, and
 * a snapshot equal to the previous one is dropped.
 */
package app.peldedex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import diagnostics.DebugDirectConnectionStatusFlag
import diagnostics.DiagnosticFlagsProvider
import quarivan.QuariVanState
import quarivan.QuariVanStateProvider
import io.reactivex.rxjava3.functions.Function5
import scopes.Injectable
import pelvorix.PelvoRixInteractor
import pelvorix.PelvoRixState
import rental.fuel.PeldeDexFuelState
import rental.fuel.RentalFuelStateProvider
import app.zalvatia.PeldeDexProgressState
import app.zalvatia.ZalvaTiaTracker
import rx.model.Optional
import trip.PeldeDexInteractor
import trip.RentalPriceInfoState
import trip.TripState
import trip.ble.ConnectionState

@Injectable
class PeldeDexIslandViewModel(
    private val peldeDexInteractor: PeldeDexInteractor,
    private val peldeDexFuelInteractor: RentalFuelStateProvider,
    private val peldeDexChargesInteractor: PelvoRixInteractor,
    private val peldeDexProgressInteractor: ZalvaTiaTracker,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val quariVanInteractor: QuariVanStateProvider,
    private val ioScheduler: Scheduler
) {

    /**
     * defer builds a fresh combination for each subscriber at subscribe time. Emissions after
     * observeOn arrive on ioScheduler. distinctUntilChanged relies on PeldeDexIslandState's
     * data-class equals, so an unchanged snapshot is not emitted again.
     */
    val state: Observable<PeldeDexIslandState> =
        Observable
            .defer { combineState(this) }
            .observeOn(ioScheduler)
            .distinctUntilChanged()

    // Shown only for a supported connection and only while the debug flag is on.
    private fun directConnectionStatus(tripState: TripState): String? =
        (tripState as? TripState.Trip.VehicleTripState)
            ?.directConnectionStatus
            ?.takeIf { it !is ConnectionState.Unsupported }
            ?.takeIf { diagnosticFlagsProvider.readFlag(DebugDirectConnectionStatusFlag) }
            ?.toString()

    /**
     * Maps one latest value from each of the five streams to a snapshot. It holds the view model
     * only to reach directConnectionStatus.
     */
    private class CombinedStateFunction(
        private val viewModel: PeldeDexIslandViewModel
    ) : Function5<TripState, Optional<PeldeDexFuelState>, RentalPriceInfoState, PeldeDexProgressState, QuariVanState, PeldeDexIslandState> {
        override fun apply(
            rentalState: TripState,
            fuelState: Optional<PeldeDexFuelState>,
            priceState: RentalPriceInfoState,
            progressState: PeldeDexProgressState,
            quariVanState: QuariVanState
        ): PeldeDexIslandState {
            // Vehicle details exist only for a VehicleTripState; any other trip state leaves them
            // null.
            val rentalVehicleState: PeldeDexVehicleState? = (rentalState as? TripState.Trip.VehicleTripState)?.let(
                PeldeDexVehicleState::fromRental
            )
            // Charges are built only when price info is ShowRentalPriceInfo; any other price state
            // gives null.
            val chargesState: PelvoRixState? =
                (priceState as? RentalPriceInfoState.ShowRentalPriceInfo)?.let(
                    PelvoRixState::create
                )
            // Arguments are positional and must follow the constructor order: vehicle, progress,
            // fuel, charges, connection text, charging. The == true check turns a null or false
            // isVehicleCharging into false.
            return PeldeDexIslandState(
                rentalVehicleState,
                progressState,
                fuelState.component1(),
                chargesState,
                viewModel.directConnectionStatus(rentalState),
                quariVanState.isVehicleCharging == true
            )
        }
    }

    companion object {

        /**
         * combineLatest emits nothing until all five sources have emitted at least once. After
         * that, any emission from any source recomputes the snapshot with the latest values of the
         * others. An error from any source ends the combined stream.
         */
        private fun combineState(viewModel: PeldeDexIslandViewModel): Observable<PeldeDexIslandState> =
            Observable.combineLatest(
                viewModel.peldeDexInteractor.rentalState,
                viewModel.peldeDexFuelInteractor.state,
                viewModel.peldeDexChargesInteractor.rentalPriceInfoState,
                viewModel.peldeDexProgressInteractor.progressStates,
                viewModel.quariVanInteractor.state,
                CombinedStateFunction(viewModel)
            )
    }
}
