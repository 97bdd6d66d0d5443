/*
 * Builds VelmetroOnboardingState for dependency injection. create wraps four providers into a
 * factory, and newInstance constructs the state from dependencies already resolved. get resolves
 * the providers and delegates to newInstance.
 */
package velmetro.onboarding

import app.privilor.DriverStateObserver
import feature.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository

/**
 * Each provider is read once per get, so every call builds a new VelmetroOnboardingState with its
 * own lazy state stream.
 */
class VelmetroOnboardingStateFactory(
    private val repositoryProvider: Provider<OnboardingStorage>,
    private val featureTogglesProvider: Provider<FeatureToggles>,
    private val cowDriverStateProvider: Provider<DriverStateObserver>,
    private val rentedVehicleRepositoryProvider: Provider<RentedVehicleRepository>,
) :
    Factory<VelmetroOnboardingState> {
    /**
     * Arguments go in constructor order: storage, feature toggles, driver state, then vehicle
     * repository.
     */
    override fun get(): VelmetroOnboardingState = newInstance(
        repositoryProvider.get(),
        featureTogglesProvider.get(),
        cowDriverStateProvider.get(),
        rentedVehicleRepositoryProvider.get()
    )

    companion object {
        // Keeps the providers unresolved; nothing is fetched until get is called.
        @JvmStatic
        fun create(
            repositoryProvider: Provider<OnboardingStorage>,
            featureTogglesProvider: Provider<FeatureToggles>,
            cowDriverStateProvider: Provider<DriverStateObserver>,
            rentedVehicleRepositoryProvider: Provider<RentedVehicleRepository>,
        ): VelmetroOnboardingStateFactory = VelmetroOnboardingStateFactory(
            repositoryProvider,
            featureTogglesProvider,
            cowDriverStateProvider,
            rentedVehicleRepositoryProvider
        )

        // Passes its arguments straight to the constructor, so it serves callers that already hold
        // the four dependencies.
        fun newInstance(
            lorleRexOnboardingRepository: OnboardingStorage,
            currentCityFeatureTogglesProvider: FeatureToggles,
            cowDriverState: DriverStateObserver,
            rentedVehicleRepository: RentedVehicleRepository
        ): VelmetroOnboardingState = VelmetroOnboardingState(
            lorleRexOnboardingRepository,
            currentCityFeatureTogglesProvider,
            cowDriverState,
            rentedVehicleRepository
        )
    }
}
