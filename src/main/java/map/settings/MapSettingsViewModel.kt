package map.settings

import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import app.vehicle.OfflineRentedVehicleRepository
import rental.data.RentedVehicle
import rx.model.Optional
import settings.SettingsState
import settings.domain.DefaultBooleanPreference
import settings.domain.DefaultBooleanPreference.LAYERS_CHARGING_STATIONS
import settings.domain.DefaultBooleanPreference.LAYERS_GASSTATIONS
import settings.domain.DefaultBooleanPreference.LAYERS_HOMEAREA
import settings.domain.DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA
import settings.domain.DefaultBooleanPreference.LAYERS_TRAFFIC
import settings.domain.SettingsInteractor
import vehicle.FuelType

/**
 * ViewModel providing Map settings.
 *
 * Provides settings from [settingsInteractor]. The state stream exposed by the view model is
 * combined with the current rented vehicle from [rentedVehicleRepository] to lock the charging &
 * gas stations settings dependent on the used vehicle's fuel type.
 * Additionally the state is filtered for the settings which are present in this view.
 *
 * While a non-electric vehicle is rented, the gas stations toggle is locked;
 * while an electric vehicle is rented, the charging stations toggle is locked.
 *
 * @property settingsInteractor         Interactor for map settings
 * @property rentedVehicleRepository    Repository for current rented vehicle
 */
@Injectable
class MapSettingsViewModel(private val settingsInteractor: SettingsInteractor,
                           private val rentedVehicleRepository: OfflineRentedVehicleRepository) {

    /**
     * The stream is built lazily through createStateStream, and the result is wrapped by L()
     * before exposure.
     */
    val stateStream: Observable<MapSettingsDialogState> = Observable.defer { createStateStream() }
            .distinctUntilChanged()

    private fun createStateStream(): Observable<MapSettingsDialogState> {
        // Emits a combined state from the latest rented vehicle and latest settings via
        // displaySettings.
        return Observable.combineLatest(rentedVehicleRepository.observe(), settingsInteractor.getState(), VisibilityFilter::displaySettings)
    }

    private object VisibilityFilter {
        fun displaySettings(rentedVehicle: Optional<RentedVehicle>, mapSettings: SettingsState): MapSettingsDialogState {
            // Destructures the optional; the vehicle is null when nothing is rented.
            val (vehicle) = rentedVehicle
            val filteredSettings = mapSettings.togglesState.filterKeys { matchesPreference(it, mapSettings) }
            val filteredSettingsState = mapSettings.copy(togglesState = filteredSettings)

            // With no vehicle neither toggle is locked; an electric vehicle locks only charging
            // stations, any other fuel type locks only gas stations.
            return MapSettingsDialogState(
                    settingsState = filteredSettingsState,
                    gasStationsLocked = vehicle != null && vehicle.fuelType != FuelType.ELECTRIC,
                    chargingStationsLocked = vehicle?.fuelType == FuelType.ELECTRIC
            )
        }

        fun matchesPreference(preference: DefaultBooleanPreference,
                              settingsState: SettingsState): Boolean = displayPreference(preference, settingsState)

        /**
         * Exhaustive over every preference, so adding a new preference forces a decision here.
         * Home areas and traffic are never shown, which keeps the adapter from receiving
         * unsupported preferences.
         */
        private fun displayPreference(preference: DefaultBooleanPreference, settingsState: SettingsState)
                : Boolean = when (preference) {
            LAYERS_GASSTATIONS -> settingsState.gasStationToggleAvailable
            LAYERS_CHARGING_STATIONS -> settingsState.chargingStationToggleAvailable
            LAYERS_HOMEAREA -> false
            LAYERS_SPECIAL_HOMEAREA -> false
            LAYERS_TRAFFIC -> false
        }

    }
}
