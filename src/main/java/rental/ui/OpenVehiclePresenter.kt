package rental.ui

import di.Injectable
import framework.SimpleStartStopPresenter
import rental.data.RentalStatus
import rental.domain.VehicleRentalCoordinator

/**
 * Takes its state stream from the coordinator once, at construction, and passes the scheduler to
 * the base start/stop presenter.
 */
@Injectable
class OpenVehiclePresenter(
    private val openVehicleInteractor: VehicleRentalCoordinator,
    scheduler: fa.v_2
) : SimpleStartStopPresenter<RentalStatus>(
    openVehicleInteractor.getRentalState(),
    scheduler
)
