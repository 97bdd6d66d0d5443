/*
 * Builds one SettingsState stream from the special zone, the last location, a gas-station
 * service-area check and the toggle preferences, and writes toggle changes back through
 * PreferenceStore. A write lands in a relay feeding observeSettings, so the new state reaches
 * subscribers through this same stream.
 */
package settings.domain

import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.location2.CurrentLocationSource
import rx.extensions.shareReplay
import settings.SettingsState
import app.zone.special.SpecialZoneRepository
import app.station.api.ServiceAreaChecker

/**
 * Interacts with the settings stores to fetch all settings related state data into a Reactive Interface.
 */
@Injectable
class SettingsInteractor(
        private val currentCity: CurrentLocationSource,
        private val hasGasStations: ServiceAreaChecker,
        private val settingsProvider: PreferenceStore,
        private val specialZoneProvider: SpecialZoneRepository) {

    /**
     * defer postpones buildState, and with it the preference snapshot, until subscription;
     * distinctUntilChanged drops consecutive equal states.
     */
    private val stateStream = Observable.defer { buildState() }.distinctUntilChanged().shareReplay()

    fun getState(): Observable<SettingsState> = stateStream

    /**
     * switchMapSingle abandons a pending check when a newer location arrives; a missing location
     * yields false.
     */
    private fun observeHasGasStations(): Observable<Boolean> =
            currentCity.observeLastLocation().switchMapSingle { (location) ->
                location?.let(hasGasStations::isInServiceArea) ?: Single.just(false)
            }

    private fun observeSettings(): Observable<Map<DefaultBooleanPreference, Boolean>> {
        val preferenceStream = settingsProvider.preferenceStates

        // scan emits the snapshot first, then each BehaviorRelay replays its current value. For
        // example, LAYERS_TRAFFIC emitting true yields a copied map with that key set to true.
        val togglesStream = Observable.merge(PreferenceStore.toggleList.map { preference ->
            settingsProvider.getStateStream(preference).map(ToggleStateMapper(preference))
        })
                .scan(preferenceStream, SettingsStateReducer())

        return togglesStream
    }

    private fun buildState(): ObservableSource<SettingsState> {
        // Emits nothing until all four sources have emitted; the last location is subscribed here
        // and again inside observeHasGasStations.
        return Observable.combineLatest(
                specialZoneProvider.getZone(),
                observeHasGasStations(),
                currentCity.observeLastLocation(),
                observeSettings(),
                ZoneStateCombiner()
        )
    }

    /**
     * Sets [settingKey] to [enabled] within the settings store.
     */
    fun setSetting(settingKey: DefaultBooleanPreference, enabled: Boolean) {
        settingsProvider.setPreference(settingKey, enabled)
    }
}
