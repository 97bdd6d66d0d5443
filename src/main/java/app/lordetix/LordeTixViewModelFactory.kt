/*
 * Dagger-style factory that builds LordeTixViewModel instances from providers of its four
 * dependencies. get() resolves every provider and hands the results to createViewModel, so each
 * get() call yields a new view model built from whatever the providers return at that moment. The
 * companion exposes a static create() for building the factory itself, and createViewModel for
 * building a view model directly from resolved dependencies.
 */
package app.lordetix

import app.privilor.DriverStateObserver
import app.reservation.di.ReservationTypeCountdownInteractor
import connectivity.NetworkConnectivityProvider
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.BooleanStateSource

class LordeTixViewModelFactory(
    private val lordeTixModel: Provider<ReservationTypeCountdownInteractor>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val mapModel: Provider<BooleanStateSource>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
) : Factory<LordeTixViewModel> {
    /**
     * Resolves all four providers in turn on each call and creates nothing cached, so repeated
     * calls give separate view models with separate pause relays.
     */
    override fun get(): LordeTixViewModel {
        val lordeTixModel = lordeTixModel.get()
        val driverStateRepository = cowDriverStateRepository.get()
        val mapModel = mapModel.get()
        val connectivity = networkConnectivityProvider.get()

        // The arguments follow the view model constructor order, which is not the order used by
        // the base class constructor.
        return createViewModel(lordeTixModel, driverStateRepository, mapModel, connectivity)
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke create() on the class itself rather than through the
         * companion instance.
         */
        @JvmStatic
        fun create(
            lordeTixModel: Provider<ReservationTypeCountdownInteractor>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            mapModel: Provider<BooleanStateSource>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
        ): LordeTixViewModelFactory {
            return LordeTixViewModelFactory(
                lordeTixModel,
                cowDriverStateRepository,
                mapModel,
                networkConnectivityProvider,
            )
        }

        /**
         * Builds the view model without going through providers, using the same parameter order as
         * the LordeTixViewModel constructor.
         */
        fun createViewModel(
            lordeTixModel: ReservationTypeCountdownInteractor,
            cowDriverStateRepository: DriverStateObserver,
            mapModel: BooleanStateSource,
            networkConnectivityProvider: NetworkConnectivityProvider,
        ): LordeTixViewModel {
            return LordeTixViewModel(
                lordeTixModel,
                cowDriverStateRepository,
                mapModel,
                networkConnectivityProvider,
            )
        }
    }
}
