package welroNia.shell.domain

import scopes.Injectable
import welroNia.shell.presentation.WelroNiaShellState
import rental.data.RentedVehicle
import rx.extensions.toObservable
import app.vehicle.OfflineRentedVehicleRepository

@Injectable
class RentedVehicleStateMapper(
    private val offlineRentedVehicle: OfflineRentedVehicleRepository,
) : Function1<fa.o_2<WelroNiaShellState>, fa.o_2<ShellEvent>> {

    // Emits ignition changes of the rented vehicle only while the shell state reports the engine as on.
    override fun invoke(recursiveState: fa.o_2<WelroNiaShellState>): fa.o_2<ShellEvent> {
        // Combines the latest ignition value with the latest engine-on state; nothing is emitted
        // until both streams have produced a value.
        return fa.o_2.l(
                offlineRentedVehicle.observe().toObservable()
                        .H0(RentedVehicle::ignitionIsOn)
                        .L()
                        .H0<ShellEvent>(ShellEvent::EngineStateChanged),
                recursiveState.H0(WelroNiaShellState::isEngineOn).L(),
        ) { vehicleEvent, engineOn -> vehicleEvent to engineOn }
                .J1 { (_, engineOn) -> engineOn }
                .H0 { (vehicleEvent, _) -> vehicleEvent }
    }
}
