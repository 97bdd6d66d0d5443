/*
 * Maps the latest zone, gas-station flag, location and toggle map into a SettingsState for
 * combineLatest in SettingsInteractor.
 */
package settings.domain

import io.reactivex.rxjava3.functions.Function4
import model.Location
import rx.model.Optional
import settings.SettingsState
import zone.special.data.model.SpecialZone

/**
 * Combines the current special zone, gas station availability, location and toggle states into a [SettingsState].
 */
internal class ZoneStateCombiner : Function4<Optional<SpecialZone>, Boolean, Optional<Location>, Map<DefaultBooleanPreference, Boolean>, SettingsState> {
    override fun apply(
            zoneState: Optional<SpecialZone>,
            hasGasStations: Boolean,
            locationState: Optional<Location>,
            settings: Map<DefaultBooleanPreference, Boolean>): SettingsState {
        // Both unpack to nullable values, and absence disables the matching toggle.
        val (zone) = zoneState
        val (location) = locationState

        // A present zone enables the special-area toggle and supplies its message. A null location
        // or a false charging flag hides the charging toggle.
        return SettingsState(
                togglesState = settings,
                gasStationToggleAvailable = hasGasStations,
                specialAreaToggleAvailable = zone != null,
                chargingStationToggleAvailable = location?.isCustomerChargingAllowed ?: false,
                specialAreaMessage = zone?.message)
    }
}
