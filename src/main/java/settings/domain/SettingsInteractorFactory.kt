/*
 * Dagger factory for SettingsInteractor. create wraps the four providers, and get resolves each
 * one per call and passes them to newInstance, which builds a fresh interactor.
 */
package settings.domain

import dagger.internal.Factory
import app.location2.CurrentLocationSource
import javax.inject.Provider
import app.zone.special.SpecialZoneRepository
import app.station.api.ServiceAreaChecker

internal class SettingsInteractorFactory(
        private val currentCity: Provider<CurrentLocationSource>,
        private val hasGasStations: Provider<ServiceAreaChecker>,
        private val settingsProvider: Provider<PreferenceStore>,
        private val specialZoneProvider: Provider<SpecialZoneRepository>
) : Factory<SettingsInteractor> {
    override fun get(): SettingsInteractor {
        // The arguments are positional, so their order must match SettingsInteractor's constructor
        // parameters.
        return newInstance(currentCity.get(), hasGasStations.get(), settingsProvider.get(), specialZoneProvider.get())
    }

    companion object {
        /**
         * Only stores the providers; nothing is resolved until get runs.
         */
        @JvmStatic
        fun create(currentCity: Provider<CurrentLocationSource>, hasGasStations: Provider<ServiceAreaChecker>, settingsProvider: Provider<PreferenceStore>, specialZoneProvider: Provider<SpecialZoneRepository>) = SettingsInteractorFactory(currentCity, hasGasStations, settingsProvider, specialZoneProvider)

        /**
         * Serves callers that already hold resolved dependencies.
         */
        fun newInstance(currentCity: CurrentLocationSource, hasGasStations: ServiceAreaChecker, settingsProvider: PreferenceStore, specialZoneProvider: SpecialZoneRepository) = SettingsInteractor(currentCity, hasGasStations, settingsProvider, specialZoneProvider)
    }
}
