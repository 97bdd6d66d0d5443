/*
 * Persists one selected GasStation in reactive storage under a fixed key and is shared as a
 * singleton.
 */
package welroNia.common

import javax.inject.Singleton
import model.GasStation
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class SelectedGasStationStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<GasStation>(reactiveStorage, "SELECTED_GAS_STATION_DIGITAL_FUELING", GasStation::class.java)
