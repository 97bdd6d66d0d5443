/*
 * Builds OpenVehiclePresenter instances from providers so the dependency graph can request them.
 * get resolves both providers and passes the results to newPresenter, which calls the constructor
 * directly.
 */
package rental.ui

import rental.domain.VehicleRentalCoordinator

class OpenVehiclePresenterFactory(
    private val openVehicleInteractor: javax.inject.Provider<VehicleRentalCoordinator>,
    private val scheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
) : dagger.internal.Factory<OpenVehiclePresenter> {
    /**
     * Each call resolves the providers again and constructs a new presenter, so one factory yields
     * a new presenter per call.
     */
    override fun get(): OpenVehiclePresenter {
        return newPresenter(openVehicleInteractor.get(), scheduler.get())
    }

    companion object {
        @JvmStatic
        fun create(openVehicleInteractor: javax.inject.Provider<VehicleRentalCoordinator>, scheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>): OpenVehiclePresenterFactory {
            return OpenVehiclePresenterFactory(openVehicleInteractor, scheduler)
        }

        /**
         * Skips the providers entirely, for callers that already hold a coordinator and a
         * scheduler.
         */
        fun newPresenter(openVehicleInteractor: VehicleRentalCoordinator, scheduler: io.reactivex.rxjava3.core.Scheduler): OpenVehiclePresenter {
            return OpenVehiclePresenter(openVehicleInteractor, scheduler)
        }
    }
}
