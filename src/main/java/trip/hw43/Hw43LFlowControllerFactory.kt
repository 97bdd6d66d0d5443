package trip.hw43

import app.privilor.CowStatusPort
import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import app.config.FeatureToggles
import dagger.Lazy
import javax.inject.Provider as Provider3
import app.vehicle.OfflineRentedVehicleRepository

public class Hw43LFlowControllerFactory(
    hw43StatusInteractor: Provider3<Hw43StatusInteractor>,
    offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    featureToggleProvider: Provider3<FeatureToggles>,
    cowClient: Provider3<CowStatusPort>
) : Factory2<Hw43LFlowController> {
    private val hw43StatusInteractorProvider: Provider3<Hw43StatusInteractor> =
        hw43StatusInteractor
    private val offlineRentedVehicleRepositoryProvider: Provider3<OfflineRentedVehicleRepository> =
        offlineRentedVehicleRepository
    private val featureToggleProviderProvider: Provider3<FeatureToggles> =
        featureToggleProvider
    private val cowClientProvider: Provider3<CowStatusPort> = cowClient

    /**
     * Each call builds a new controller. The interactor and client are wrapped in Lazy so they are
     * resolved on first use, while the repository and toggles are fetched from their providers
     * right away.
     */
    override fun get(): Hw43LFlowController = createController(
        Providers.lazy(hw43StatusInteractorProvider),
        offlineRentedVehicleRepositoryProvider.get(),
        featureToggleProviderProvider.get(),
        Providers.lazy(cowClientProvider)
    )

    public companion object {
        @JvmStatic
        public fun create(
            hw43StatusInteractor: Provider3<Hw43StatusInteractor>,
            offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
            featureToggleProvider: Provider3<FeatureToggles>,
            cowClient: Provider3<CowStatusPort>
        ): Hw43LFlowControllerFactory = Hw43LFlowControllerFactory(
            hw43StatusInteractor,
            offlineRentedVehicleRepository,
            featureToggleProvider,
            cowClient
        )

        // Builds a controller directly from ready instances, bypassing the providers. It is used
        // by get() and is available for callers that already hold the dependencies.
        public fun createController(
            hw43StatusInteractor: Lazy<Hw43StatusInteractor>,
            offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
            featureToggleProvider: FeatureToggles,
            cowClient: Lazy<CowStatusPort>
        ): Hw43LFlowController = Hw43LFlowController(
            hw43StatusInteractor,
            offlineRentedVehicleRepository,
            featureToggleProvider,
            cowClient
        )
    }
}
