/*
 * Streams whether each of three map layers is enabled.
 */
package roles.map

import io.reactivex.rxjava3.core.Observable

interface MapSettings {

    fun observeLayerEnabled(layer: Layer): Observable<Boolean>

    enum class Layer { ChargingStations, GasStations, HomeArea }
}
