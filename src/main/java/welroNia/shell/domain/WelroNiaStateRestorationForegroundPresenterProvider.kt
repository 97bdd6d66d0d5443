/*
 * Builds WelroNiaStateRestorationForegroundPresenter instances from six injected providers. create
 * only stores the providers. get wraps five of them in DoubleCheck.lazy, resolves the scheduler,
 * and passes all six to newInstance, which calls the presenter constructor with the arguments in
 * the same order. newInstance can also be called directly with ready-made Lazy values and a
 * scheduler, which bypasses the providers. Each get call makes a new presenter with its own Lazy
 * wrappers, so memoized values are held per presenter, not by this factory.
 */
package welroNia.shell.domain

import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import app.location2.LocationListSource
import provider.gasStation.data.GasStationProvider
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Factory for the restoration presenter; it keeps providers so dependencies are not created when
 * this factory is built.
 */
class WelroNiaStateRestorationForegroundPresenterProvider(
    private val pendingWelroNiaShellFlowRestoredStateRepository: Provider<RestoredStateHolder>,
    private val cowClient: Provider<CowFacade>,
    private val citiesProvider: Provider<LocationListSource>,
    private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val gasStationProvider: Provider<GasStationProvider>,
    private val mainThreadScheduler: Provider<Scheduler>,
) : Factory<WelroNiaStateRestorationForegroundPresenter> {
    /**
     * Every dependency except the scheduler is wrapped in Lazy, so the presenter resolves
     * repositories and clients only when it first uses them; the main-thread scheduler is resolved
     * immediately.
     */
    override fun get(): WelroNiaStateRestorationForegroundPresenter =
        newInstance(
            pendingWelroNiaShellFlowRestoredStateRepository =
                DoubleCheck.lazy(pendingWelroNiaShellFlowRestoredStateRepository),
            cowClient = DoubleCheck.lazy(cowClient),
            citiesProvider = DoubleCheck.lazy(citiesProvider),
            rentedVehicleRepository = DoubleCheck.lazy(rentedVehicleRepository),
            gasStationProvider = DoubleCheck.lazy(gasStationProvider),
            mainThreadScheduler = mainThreadScheduler.get(),
        )

    companion object {
        // Wraps the given providers without resolving any of them.
        @JvmStatic
        fun create(
            pendingWelroNiaShellFlowRestoredStateRepository: Provider<RestoredStateHolder>,
            cowClient: Provider<CowFacade>,
            citiesProvider: Provider<LocationListSource>,
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            gasStationProvider: Provider<GasStationProvider>,
            mainThreadScheduler: Provider<Scheduler>,
        ): WelroNiaStateRestorationForegroundPresenterProvider =
            WelroNiaStateRestorationForegroundPresenterProvider(
                pendingWelroNiaShellFlowRestoredStateRepository,
                cowClient,
                citiesProvider,
                rentedVehicleRepository,
                gasStationProvider,
                mainThreadScheduler,
            )

        // Arguments are passed to the constructor by position, so they must stay in its parameter
        // order. Each DoubleCheck.lazy wrapper caches the first value it gets from its provider,
        // so one presenter sees a single instance of each dependency for its whole lifetime.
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
