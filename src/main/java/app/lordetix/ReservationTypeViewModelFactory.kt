package app.lordetix

import app.privilor.DriverStateObserver
import app.reservation.di.ReservationTypeCountdownInteractor
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import ui.contracts.BooleanStateSource

/**
 * Holds providers and resolves each one only when get is called, so every get builds a new view
 * model from the current provider results.
 */
class ReservationTypeViewModelFactory(
    private val reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
    private val cowDriverStateRepository: Provider3<DriverStateObserver>,
    private val mapModel: Provider3<BooleanStateSource>,
    private val networkConnectivityProvider: Provider3<NetworkConnectivityProvider>,
) : Factory2<ReservationTypeViewModel> {
    /**
     * Each provider is asked once per call; createViewModel then does the construction.
     */
    override fun get(): ReservationTypeViewModel {
        val interactor = reservationTypeCountdownInteractor.get()
        val driverStateRepository = cowDriverStateRepository.get()
        val mapModel = mapModel.get()
        val connectivity = networkConnectivityProvider.get()

        return createViewModel(interactor, driverStateRepository, mapModel, connectivity)
    }

    companion object {
        /**
         * JvmStatic makes create callable as a static method from Java.
         */
        @JvmStatic
        fun create(
            reservationTypeCountdownInteractor: Provider3<ReservationTypeCountdownInteractor>,
            cowDriverStateRepository: Provider3<DriverStateObserver>,
            mapModel: Provider3<BooleanStateSource>,
            networkConnectivityProvider: Provider3<NetworkConnectivityProvider>,
        ): ReservationTypeViewModelFactory {
            return ReservationTypeViewModelFactory(
                reservationTypeCountdownInteractor,
                cowDriverStateRepository,
                mapModel,
                networkConnectivityProvider
            )
        }

        /**
         * Builds the view model from already resolved dependencies, without going through
         * providers.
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
