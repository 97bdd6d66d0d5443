/*
 * Binds the coordinator's rentalState stream and a scheduler to the shared start/stop presenter
 * base, which drives an OpenVehicleView; it adds no logic of its own.
 */
package rental.ui

import scopes.Injectable
import framework.SimpleStartStopPresenter
import rental.data.RentalStatus
import rental.domain.VehicleRentalCoordinator

@Injectable
class OpenVehiclePresenter(
    private val openVehicleInteractor: VehicleRentalCoordinator,
    scheduler: io.reactivex.rxjava3.core.Scheduler
) : SimpleStartStopPresenter<RentalStatus>(
    openVehicleInteractor.rentalState,
    scheduler
)
