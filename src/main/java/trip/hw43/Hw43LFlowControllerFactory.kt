/*
 * Dagger-style factory for Hw43LFlowController. get() wraps the status-interactor and
 * CowStatusPort providers in DoubleCheck.lazy, so each is created only when the controller first
 * calls get() on it, and at most once per wrapper. The vehicle repository and feature toggles are
 * resolved immediately. The static create and createController let callers build the factory or
 * the controller directly.
 */
package trip.hw43

import app.privilor.CowStatusPort
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import app.config.FeatureToggles
import dagger.Lazy
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository

public class Hw43LFlowControllerFactory(
    hw43StatusInteractor: Provider<Hw43StatusInteractor>,
    offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    featureToggleProvider: Provider<FeatureToggles>,
    cowClient: Provider<CowStatusPort>
) : Factory<Hw43LFlowController> {
    private val hw43StatusInteractorProvider: Provider<Hw43StatusInteractor> =
        hw43StatusInteractor
    private val offlineRentedVehicleRepositoryProvider: Provider<OfflineRentedVehicleRepository> =
        offlineRentedVehicleRepository
    private val featureToggleProviderProvider: Provider<FeatureToggles> =
        featureToggleProvider
    private val cowClientProvider: Provider<CowStatusPort> = cowClient

    /**
     * Each call builds a new controller with new Lazy wrappers; nothing here caches the controller
     * itself.
     */
    override fun get(): Hw43LFlowController = createController(
        DoubleCheck.lazy(hw43StatusInteractorProvider),
        offlineRentedVehicleRepositoryProvider.get(),
        featureToggleProviderProvider.get(),
        DoubleCheck.lazy(cowClientProvider)
    )

    public companion object {
        @JvmStatic
        public fun create(
            hw43StatusInteractor: Provider<Hw43StatusInteractor>,
            offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            featureToggleProvider: Provider<FeatureToggles>,
            cowClient: Provider<CowStatusPort>
        ): Hw43LFlowControllerFactory = Hw43LFlowControllerFactory(
            hw43StatusInteractor,
            offlineRentedVehicleRepository,
            featureToggleProvider,
            cowClient
        )

        // Takes Lazy wrappers rather than instances, so callers can pass wrappers that defer or
        // replace creation.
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
