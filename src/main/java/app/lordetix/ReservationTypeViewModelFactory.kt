/*
 * Dagger-style factory that builds ReservationTypeViewModel instances from providers of its four
 * dependencies. get() resolves each provider on every call and passes the results to
 * createViewModel, so each call creates a new view model with its own pause relay. The companion
 * offers a static create() that builds the factory from providers, and createViewModel that builds
 * a view model from dependencies already resolved.
 */
package app.lordetix

import app.privilor.DriverStateObserver
import app.reservation.di.ReservationTypeCountdownInteractor
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.BooleanStateSource

class ReservationTypeViewModelFactory(
    private val reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val mapModel: Provider<BooleanStateSource>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
) : Factory<ReservationTypeViewModel> {
    /**
     * Nothing is cached between calls; the view model's lifetime and sharing are left to whoever
     * calls get().
     */
    override fun get(): ReservationTypeViewModel {
        val interactor = reservationTypeCountdownInteractor.get()
        val driverStateRepository = cowDriverStateRepository.get()
        val mapModel = mapModel.get()
        val connectivity = networkConnectivityProvider.get()

        // The arguments follow the ReservationTypeViewModel constructor order, which differs from
        // the base class constructor's order.
        return createViewModel(interactor, driverStateRepository, mapModel, connectivity)
    }

    companion object {
        /**
         * JvmStatic exposes create() as a static method on the class for Java callers.
         */
        @JvmStatic
        fun create(
            reservationTypeCountdownInteractor: Provider<ReservationTypeCountdownInteractor>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            mapModel: Provider<BooleanStateSource>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
        ): ReservationTypeViewModelFactory {
            return ReservationTypeViewModelFactory(
                reservationTypeCountdownInteractor,
                cowDriverStateRepository,
                mapModel,
                networkConnectivityProvider
            )
        }

        /**
         * Bypasses providers entirely, so callers pass in dependencies they already hold.
         */
        fun createViewModel(
            reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
            cowDriverStateRepository: DriverStateObserver,
            mapModel: BooleanStateSource,
            networkConnectivityProvider: NetworkConnectivityProvider,
        ): ReservationTypeViewModel {
            return ReservationTypeViewModel(
                reservationTypeCountdownInteractor,
                cowDriverStateRepository,
                mapModel,
                networkConnectivityProvider
            )
        }
    }
}
