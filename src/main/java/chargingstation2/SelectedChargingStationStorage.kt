/*
 * Binds ChargingStation values to one fixed key in the shared reactive storage by extending
 * BaseStorage with that key and the ChargingStation class.
 */
package chargingstation2

import javax.inject.Singleton
import model.ChargingStation
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class SelectedChargingStationStorage(reactiveStorage: ReactiveStorage) : BaseStorage<ChargingStation>(
    reactiveStorage,
    "SELECTED_CHARGING_STATION_FOR_DIGITAL_CHARGING",
    ChargingStation::class.java
)
