package map

import dagger.internal.Factory as Factory2

object MapViewPortModelProvider : Factory2<MapViewPortModel> {
    /**
     * Each get returns a new model, so callers do not share viewport state.
     */
    override fun get(): MapViewPortModel = newViewPortModel()

    fun newViewPortModel() = MapViewPortModel()

    val instance: MapViewPortModelProvider
        get() = this
}
