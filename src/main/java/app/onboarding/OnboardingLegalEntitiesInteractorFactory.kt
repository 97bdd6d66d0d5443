/*
 * Builds OnboardingLegalEntitiesInteractor from injected providers. The constructor and create
 * store seven providers; get resolves each one and hands the results to newInstance, which calls
 * the interactor's constructor by position. Every get call constructs a fresh interactor, so any
 * single-instance guarantee has to come from whoever holds this factory.
 */
package app.onboarding

import account.UserAccountManager
import app.location2.CurrentLocationSource
import app.config.DeepLinkResolver
import app.config.LegalEntityStatusSource
import dagger.internal.Factory
import locations.CityLocationProvider
import javax.inject.Provider
import roles.stationbased.RentalStationRepository

public class OnboardingLegalEntitiesInteractorFactory : Factory<OnboardingLegalEntitiesInteractor> {

    /**
     * Stored under a shorter name than the constructor parameter
     * showOnboardingLegalEntitiesRepository it comes from.
     */
    private val legalEntitiesRepository: Provider<ShownOnboardingLegalEntitiesRepository>

    private val termsAndConditions: Provider<LegalEntityStatusSource>

    private val rentalStations: Provider<RentalStationRepository>

    private val userAccountManager: Provider<UserAccountManager>

    private val environment: Provider<DeepLinkResolver>

    /**
     * Supplies the station-based city list that the interactor combines with the current location.
     */
    private val stationBasedCitiesProvider: Provider<CityLocationProvider>

    /**
     * Its resolved value supplies both the last-location and new-location streams the interactor
     * reads.
     */
    private val currentCity: Provider<CurrentLocationSource>

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public constructor(
        showOnboardingLegalEntitiesRepository: Provider<ShownOnboardingLegalEntitiesRepository>,
        termsAndConditions: Provider<LegalEntityStatusSource>,
        rentalStations: Provider<RentalStationRepository>,
        userAccountManager: Provider<UserAccountManager>,
        environment: Provider<DeepLinkResolver>,
        stationBasedCitiesProvider: Provider<CityLocationProvider>,
        currentCity: Provider<CurrentLocationSource>
    ) {
        this.legalEntitiesRepository = showOnboardingLegalEntitiesRepository
        this.termsAndConditions = termsAndConditions
        this.rentalStations = rentalStations
        this.userAccountManager = userAccountManager
        this.environment = environment
        this.stationBasedCitiesProvider = stationBasedCitiesProvider
        this.currentCity = currentCity
    }

    /**
     * Resolves all seven providers at every call, in declaration order; the argument order here
     * must match newInstance's parameters, since every value is passed by position.
     */
    override fun get(): OnboardingLegalEntitiesInteractor =
        newInstance(
            legalEntitiesRepository.get(),
            termsAndConditions.get(),
            rentalStations.get(),
            userAccountManager.get(),
            environment.get(),
            stationBasedCitiesProvider.get(),
            currentCity.get()
        )

    public companion object {
        // Static entry point that wraps the given providers in a new factory without resolving any
        // of them.
        @JvmStatic
        public fun create(
            showOnboardingLegalEntitiesRepository: Provider<ShownOnboardingLegalEntitiesRepository>,
            termsAndConditions: Provider<LegalEntityStatusSource>,
            rentalStations: Provider<RentalStationRepository>,
            userAccountManager: Provider<UserAccountManager>,
            environment: Provider<DeepLinkResolver>,
            stationBasedCitiesProvider: Provider<CityLocationProvider>,
            currentCity: Provider<CurrentLocationSource>
        ): OnboardingLegalEntitiesInteractorFactory = OnboardingLegalEntitiesInteractorFactory(
            showOnboardingLegalEntitiesRepository,
            termsAndConditions,
            rentalStations,
            userAccountManager,
            environment,
            stationBasedCitiesProvider,
            currentCity
        )

        // Takes already resolved dependencies and forwards them unchanged, in the same order, to
        // the interactor constructor, so it can be used without any providers.
        public fun newInstance(
            showOnboardingLegalEntitiesRepository: ShownOnboardingLegalEntitiesRepository,
            termsAndConditions: LegalEntityStatusSource,
            rentalStations: RentalStationRepository,
            userAccountManager: UserAccountManager,
            environment: DeepLinkResolver,
            stationBasedCitiesProvider: CityLocationProvider,
            currentCity: CurrentLocationSource
        ): OnboardingLegalEntitiesInteractor = OnboardingLegalEntitiesInteractor(
            showOnboardingLegalEntitiesRepository,
            termsAndConditions,
            rentalStations,
            userAccountManager,
            environment,
            stationBasedCitiesProvider,
            currentCity
        )
    }
}
