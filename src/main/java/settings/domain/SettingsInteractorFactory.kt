package settings.domain

import dagger.internal.Factory as Factory2
import app.location2.CurrentLocationSource
import javax.inject.Provider as Provider3
import app.zone.special.SpecialZoneRepository
import app.station.api.ServiceAreaChecker

/**
 * Holds providers rather than instances so every get call resolves fresh dependencies.
 */
internal class SettingsInteractorFactory(
        private val currentCity: Provider3<CurrentLocationSource>,
        private val hasGasStations: Provider3<ServiceAreaChecker>,
        private val settingsProvider: Provider3<PreferenceStore>,
        private val specialZoneProvider: Provider3<SpecialZoneRepository>
) : Factory2<SettingsInteractor> {
    override fun get(): SettingsInteractor {
        // Each call builds a new interactor, hence a new, separately shared state stream.
        return newInstance(currentCity.get(), hasGasStations.get(), settingsProvider.get(), specialZoneProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(currentCity: Provider3<CurrentLocationSource>, hasGasStations: Provider3<ServiceAreaChecker>, settingsProvider: Provider3<PreferenceStore>, specialZoneProvider: Provider3<SpecialZoneRepository>) = SettingsInteractorFactory(currentCity, hasGasStations, settingsProvider, specialZoneProvider)

        /**
         * Used by get and callable directly when dependencies are already resolved.
         */
        fun newInstance(currentCity: CurrentLocationSource, hasGasStations: ServiceAreaChecker, settingsProvider: PreferenceStore, specialZoneProvider: SpecialZoneRepository) = SettingsInteractor(currentCity, hasGasStations, settingsProvider, specialZoneProvider)
    }
}
