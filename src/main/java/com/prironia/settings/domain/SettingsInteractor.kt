/*
 * Builds the settings screen state from four sources: the special zone, whether gas stations exist
 * at the current location, the current location itself and a map of layer toggles. Toggle writes
 * are passed on to SettingsProvider. The toggle map starts from a stored snapshot, and each later
 * (preference, value) pair is folded into a fresh copy. The gas station flag is derived for each
 * location, and buildState turns one set of these values into a SettingsState.
 */
package com.prironia.settings.domain

import sysalio.velbetia.sdk.city.CurrentCityProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.rxextensions.shareLatest
import sysalio.velbetia.sdk.settings.SettingsProvider
import sysalio.velbetia.sdk.specialzone.SpecialZoneProvider
import sysalio.velbetia.sdk.state.SettingsState
import com.prironia.model.Location
import com.prironia.provider.gasStation.domain.GasStationProvider
import com.prironia.rx.model.Optional
import com.prironia.zone.special.data.model.SpecialZone

class SettingsInteractor(
    private val currentCityProvider: CurrentCityProvider,
    private val gasStationProvider: GasStationProvider,
    private val settingsProvider: SettingsProvider,
    private val specialZoneProvider: SpecialZoneProvider
) {

    companion object {

        /**
         * The sources are passed in the same order as buildState's parameters: special zone, gas
         * station flag, location, settings map.
         */
        private fun combineState(interactor: SettingsInteractor): n<SettingsState> =
            n.l(
                interactor.specialZoneProvider.observeSpecialZone(),
                interactor.observeHasGasStations(),
                interactor.currentCityProvider.observeCurrentLocation(),
                interactor.observeSettings(),
                ::buildState
            )

        /**
         * With no location the provider is not queried, and v.C(false) is returned instead.
         */
        private fun gasStationsAvailable(interactor: SettingsInteractor, location: Optional<Location>) =
            location.component1().let { currentLocation ->
                if (currentLocation != null)
                    interactor.gasStationProvider.hasStationsForLocation(currentLocation)
                else
                    v.C(false)
            }

        /**
         * Absent values fall back: no location gives show_charging_zones false, and no zone gives
         * showsSpecialZone false and a null specialArea.
         */
        private fun buildState(
            specialZone: Optional<SpecialZone>,
            hasGasStations: Boolean,
            currentLocation: Optional<Location>,
            settings: Map<Settings.DefaultBooleanPreference, Boolean>
        ) =
            SettingsState(
                show_charging_zones = currentLocation.component1()?.isCustomerChargingAllowed() ?: false,
                settings = settings,
                showsSpecialZone = specialZone.component1() != null,
                showsGasStations = hasGasStations,
                specialArea = specialZone.component1()?.message
            )
        
        /**
         * Copies the map before writing so earlier maps stay unchanged; for example,
         * {LAYERS_TRAFFIC=false} plus (LAYERS_TRAFFIC, true) yields a new map
         * {LAYERS_TRAFFIC=true}.
         */
        private fun accumulateSetting(
            map: Map<Settings.DefaultBooleanPreference, Boolean>,
            pair: Pair<Settings.DefaultBooleanPreference, Boolean>
        ) = map.toMutableMap().apply {
            put(pair.first, pair.second)
        }
    }

    val state: n<SettingsState> =
        n.D { combineState(this) }
            .L()
            .shareLatest()

    private fun observeHasGasStations(): n<Boolean> {
        return currentCityProvider.observeCurrentLocation().s1 {
            gasStationsAvailable(this, it)
        }
    }

    /**
     * The getSettings snapshot is read once per call and handed to Y0 as the starting map for
     * accumulateSetting.
     */
    private fun observeSettings(): n<Map<Settings.DefaultBooleanPreference, Boolean>> {
        val map = settingsProvider.getSettings()

        // Tags each Boolean with its preference so the accumulator knows which key to replace.
        val createToggleObservable: (Settings.DefaultBooleanPreference) -> n<Pair<Settings.DefaultBooleanPreference, Boolean>> =
            { pref ->
                settingsProvider.observeSetting(pref).E0 { b -> pref to b }
            }

        val obs = SettingsProvider
            .booleanPreferences
            .map {
                createToggleObservable(it)
            }

        return n.I0(obs).Y0(map) { m, pair -> accumulateSetting(m, pair) }
    }

    fun setSetting(key:Settings.DefaultBooleanPreference, z: Boolean) {
        settingsProvider.setSetting(key, z)
    }
}
