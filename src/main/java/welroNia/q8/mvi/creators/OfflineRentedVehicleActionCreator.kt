/*
 * Turns the rented vehicle's ignition readings into EngineStateChanged actions, gated by the
 * screen state. Ignition values drop empty readings and repeats, then are paired through
 * combineLatest with the engine-warning-dialog flag, which is read only from completed states that
 * hold no voucher. Actions are held back while that flag is true.
 */
package welroNia.q8.mvi.creators

import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import welroNia.q8.domain.WelroNiaQ8State
import welroNia.q8.domain.ExitOutcome
import welroNia.q8.mvi.WelroNiaQ8Action
import welroNia.q8.mvi.WelroNiaQ8Action.EngineStateChanged
import scopes.Injectable
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as filterPresent

@Injectable
class OfflineRentedVehicleActionCreator(
    private val offlineRentedVehicle: OfflineRentedVehicleRepository
) : (Observable<WelroNiaQ8State>) -> Observable<WelroNiaQ8Action> {

    override fun invoke(recursiveState: Observable<WelroNiaQ8State>): Observable<WelroNiaQ8Action> {
        val vehicleIgnition = offlineRentedVehicle.observe()
            .filterPresent()
            .map { it.getIgnitionState() }
            .distinctUntilChanged()
            .map(::EngineStateChanged)

        // Emits only once the stage is Completed and no voucher exists, so until then
        // combineLatest has nothing to pair and no action appears.
        val didNotDetectVehicleIgnition = recursiveState
            .filter { state -> isDefaultState(state) }
            .filter { state -> hasNoVoucher(state) }
            .map { state -> state.isEngineWarningDialogShown }
            .distinctUntilChanged()

        // skipWhile stops checking after its first false: ignition true with the flag true is
        // dropped, the flag turning false emits EngineStateChanged(true), and a later true flag no
        // longer blocks anything.
        return Observable.combineLatest(
            vehicleIgnition,
            didNotDetectVehicleIgnition
        ) { action, shouldSkip -> action to shouldSkip }
            .skipWhile { (_, shouldSkip) -> shouldSkip }
            .map { (action, _) -> action as EngineStateChanged }
    }

    private fun RentedVehicle.getIgnitionState(): Boolean {
        return ignitionIsOn
    }

    private fun isDefaultState(state: WelroNiaQ8State): Boolean {
        return state.stage == ExitOutcome.Completed
    }

    private fun hasNoVoucher(state: WelroNiaQ8State): Boolean {
        return state.voucherState.voucher == null
    }
}
