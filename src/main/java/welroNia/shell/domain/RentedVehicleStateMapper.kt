/*
 * Combines the rented vehicle's ignition state with the shell's engine flag and emits
 * EngineStateChanged events. In the shell flag, a null isEngineOn counts as false.
 */
package welroNia.shell.domain

import scopes.Injectable
import welroNia.shell.presentation.WelroNiaShellState
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty
import io.reactivex.rxjava3.core.Observable
import app.vehicle.OfflineRentedVehicleRepository

@Injectable
class RentedVehicleStateMapper(
    private val offlineRentedVehicle: OfflineRentedVehicleRepository,
) : Function1<Observable<WelroNiaShellState>, Observable<ShellEvent>> {

    // Emits ignition changes of the rented vehicle only while the shell state reports the engine as on.
    override fun invoke(recursiveState: Observable<WelroNiaShellState>): Observable<ShellEvent> {
        // combineLatest emits only after both sides have emitted once. takeUntil passes the first
        // pair whose engineOn is true and then completes. Example: ignition off gives
        // EngineStateChanged(false); with the shell flag false, that event is emitted. When the
        // flag turns true, the same event is emitted once more and the stream ends.
        return Observable.combineLatest(
                offlineRentedVehicle.observe().filterNotEmpty()
                        .map(RentedVehicle::ignitionIsOn)
                        .distinctUntilChanged()
                        .map<ShellEvent>(ShellEvent::EngineStateChanged),
                recursiveState.map { it.isEngineOn == true }.distinctUntilChanged(),
        ) { vehicleEvent, engineOn -> vehicleEvent to engineOn }
                .takeUntil { (_, engineOn) -> engineOn }
                .map { (vehicleEvent, _) -> vehicleEvent }
    }
}
