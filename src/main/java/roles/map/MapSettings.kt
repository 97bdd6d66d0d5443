package roles.map

import io.reactivex.rxjava3.core.Observable as o_2

interface MapSettings {

    /**
     * Emits the current enabled state of the given layer as a stream of booleans.
     */
    fun observeLayerEnabled(layer: Layer): o_2<Boolean>

    enum class Layer { ChargingStations, GasStations, HomeArea }
}
