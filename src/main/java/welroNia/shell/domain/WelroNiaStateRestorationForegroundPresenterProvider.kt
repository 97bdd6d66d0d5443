package welroNia.shell.domain

import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import app.location2.LocationListSource
import provider.gasStation.data.GasStationProvider
import javax.inject.Provider as Provider3
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Factory for the restoration presenter; it keeps providers so dependencies are not created when
 * this factory is built.
 */
class WelroNiaStateRestorationForegroundPresenterProvider(
    private val pendingWelroNiaShellFlowRestoredStateRepository: Provider3<RestoredStateHolder>,
    private val cowClient: Provider3<CowFacade>,
    private val citiesProvider: Provider3<LocationListSource>,
    private val rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    private val gasStationProvider: Provider3<GasStationProvider>,
    private val mainThreadScheduler: Provider3<Scheduler>,
) : Factory2<WelroNiaStateRestorationForegroundPresenter> {
    /**
     * Every dependency except the scheduler is wrapped in Lazy, so the presenter resolves
     * repositories and clients only when it first uses them; the main-thread scheduler is resolved
     * immediately.
     */
    override fun get(): WelroNiaStateRestorationForegroundPresenter =
        newInstance(
            pendingWelroNiaShellFlowRestoredStateRepository =
                Providers.lazy(pendingWelroNiaShellFlowRestoredStateRepository),
            cowClient = Providers.lazy(cowClient),
            citiesProvider = Providers.lazy(citiesProvider),
            rentedVehicleRepository = Providers.lazy(rentedVehicleRepository),
            gasStationProvider = Providers.lazy(gasStationProvider),
            mainThreadScheduler = mainThreadScheduler.get(),
        )

    companion object {
        // Wraps the given providers without resolving any of them.
        @JvmStatic
        fun create(
            pendingWelroNiaShellFlowRestoredStateRepository: Provider3<RestoredStateHolder>,
            cowClient: Provider3<CowFacade>,
            citiesProvider: Provider3<LocationListSource>,
            rentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
            gasStationProvider: Provider3<GasStationProvider>,
            mainThreadScheduler: Provider3<Scheduler>,
        ): WelroNiaStateRestorationForegroundPresenterProvider =
            WelroNiaStateRestorationForegroundPresenterProvider(
                pendingWelroNiaShellFlowRestoredStateRepository,
                cowClient,
                citiesProvider,
                rentedVehicleRepository,
                gasStationProvider,
                mainThreadScheduler,
            )

        @JvmStatic
        fun newInstance(
            pendingWelroNiaShellFlowRestoredStateRepository: Lazy<RestoredStateHolder>,
            cowClient: Lazy<CowFacade>,
            citiesProvider: Lazy<LocationListSource>,
            rentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
            gasStationProvider: Lazy<GasStationProvider>,
            mainThreadScheduler: Scheduler,
        ): WelroNiaStateRestorationForegroundPresenter =
            WelroNiaStateRestorationForegroundPresenter(
                pendingWelroNiaShellFlowRestoredStateRepository,
                cowClient,
                citiesProvider,
                rentedVehicleRepository,
                gasStationProvider,
                mainThreadScheduler,
            )
    }
}
