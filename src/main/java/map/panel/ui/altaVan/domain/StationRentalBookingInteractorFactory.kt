/*
 * Dagger-style factory for StationRentalBookingInteractor. It keeps one Provider per dependency
 * and resolves all six only when get() is called, so each get builds a new interactor from freshly
 * obtained dependencies. create wraps the providers in a factory, createInteractor builds an
 * interactor from already resolved instances, and get delegates to createInteractor.
 */
package map.panel.ui.altaVan.domain

import app.location2.CurrentLocationSource
import app.config.LegalEntityStatusSource
import app.config.LegalEntityVehicleCheck
import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import javax.inject.Provider
import app.legalentity.LegalEntityProvider

/**
 * Providers are stored unresolved; nothing is fetched from them until get().
 */
class StationRentalBookingInteractorFactory(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val termsInteractor: Provider<LegalEntityStatusSource>,
    private val showTermsAndConditions: Provider<LegalEntityVehicleCheck>,
    private val legalEntities: Provider<LegalEntityProvider>,
    private val currentCityProvider: Provider<CurrentLocationSource>,
    private val rentalStationAvailabilityInteractor: Provider<RentalStationAvailabilityInteractor>,
) : Factory<StationRentalBookingInteractor> {

    companion object Creator {
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            termsInteractor: Provider<LegalEntityStatusSource>,
            showTermsAndConditions: Provider<LegalEntityVehicleCheck>,
            legalEntities: Provider<LegalEntityProvider>,
            currentCityProvider: Provider<CurrentLocationSource>,
            rentalStationAvailabilityInteractor: Provider<RentalStationAvailabilityInteractor>,
        ): StationRentalBookingInteractorFactory =
            StationRentalBookingInteractorFactory(
                focusChangeInteractor,
                termsInteractor,
                showTermsAndConditions,
                legalEntities,
                currentCityProvider,
                rentalStationAvailabilityInteractor,
            )

        /**
         * Arguments are passed by name, so reordering the interactor's constructor parameters does
         * not change this call.
         */
        fun createInteractor(
            focusChangeInteractor: FocusChangeInteractor,
            termsInteractor: LegalEntityStatusSource,
            showTermsAndConditions: LegalEntityVehicleCheck,
            legalEntities: LegalEntityProvider,
            currentCityProvider: CurrentLocationSource,
            rentalStationAvailabilityInteractor: RentalStationAvailabilityInteractor,
        ): StationRentalBookingInteractor =
            StationRentalBookingInteractor(
                focusChangeInteractor = focusChangeInteractor,
                termsInteractor = termsInteractor,
                showTermsAndConditions = showTermsAndConditions,
                legalEntities = legalEntities,
                currentCityProvider = currentCityProvider,
                rentalStationAvailabilityInteractor = rentalStationAvailabilityInteractor,
            )
    }

    /**
     * Each call resolves every provider in constructor order and constructs a new interactor;
     * whether dependencies are shared between interactors depends on what those providers return.
     */
    override fun get(): StationRentalBookingInteractor =
        createInteractor(
            focusChangeInteractor.get(),
            termsInteractor.get(),
            showTermsAndConditions.get(),
            legalEntities.get(),
            currentCityProvider.get(),
            rentalStationAvailabilityInteractor.get(),
        )
}
