package rental.ui

import rental.domain.VehicleRentalCoordinator

/**
 * Keeps the providers and resolves them on each get(), so every call builds a new presenter.
 */
class OpenVehiclePresenterFactory(
    private val openVehicleInteractor: qa.a_2<VehicleRentalCoordinator>,
    private val scheduler: qa.a_2<fa.v_2>
) : h7.e_2<OpenVehiclePresenter> {
    override fun get(): OpenVehiclePresenter {
        return newPresenter(openVehicleInteractor.get(), scheduler.get())
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can build the factory without the companion
         * instance.
         */
        @JvmStatic
        fun create(openVehicleInteractor: qa.a_2<VehicleRentalCoordinator>, scheduler: qa.a_2<fa.v_2>): OpenVehiclePresenterFactory {
            return OpenVehiclePresenterFactory(openVehicleInteractor, scheduler)
        }

        /**
         * Builds a presenter directly from resolved dependencies, with no provider lookup.
         */
        fun newPresenter(openVehicleInteractor: VehicleRentalCoordinator, scheduler: fa.v_2): OpenVehiclePresenter {
            return OpenVehiclePresenter(openVehicleInteractor, scheduler)
        }
    }
}
