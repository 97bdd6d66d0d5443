package velmetro.onboarding

import app.privilor.DriverStateObserver
import feature.config.FeatureToggles
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import rental.data.RentedVehicleRepository2 as RentedVehicleRepository

/**
 * Each provider is read once per get, so every call builds a new VelmetroOnboardingState with its
 * own lazy state stream.
 */
class VelmetroOnboardingStateFactory(
    private val repositoryProvider: a_2<OnboardingStorage>,
    private val featureTogglesProvider: a_2<FeatureToggles>,
    private val cowDriverStateProvider: a_2<DriverStateObserver>,
    private val rentedVehicleRepositoryProvider: a_2<RentedVehicleRepository>,
) :
    e_2<VelmetroOnboardingState> {
    override fun get(): VelmetroOnboardingState = newInstance(
        repositoryProvider.get(),
        featureTogglesProvider.get(),
        cowDriverStateProvider.get(),
        rentedVehicleRepositoryProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(
            repositoryProvider: a_2<OnboardingStorage>,
            featureTogglesProvider: a_2<FeatureToggles>,
            cowDriverStateProvider: a_2<DriverStateObserver>,
            rentedVehicleRepositoryProvider: a_2<RentedVehicleRepository>,
        ): VelmetroOnboardingStateFactory = VelmetroOnboardingStateFactory(
            repositoryProvider,
            featureTogglesProvider,
            cowDriverStateProvider,
            rentedVehicleRepositoryProvider
        )

        // Arguments go to the constructor in the same order; swapping two of the same type would
        // still compile.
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
