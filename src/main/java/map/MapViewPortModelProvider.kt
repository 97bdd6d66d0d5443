/*
 * Stateless factory object that constructs a new MapViewPortModel on every get; instance returns
 * the object itself.
 */
package map

import dagger.internal.Factory

object MapViewPortModelProvider : Factory<MapViewPortModel> {
    override fun get(): MapViewPortModel = newViewPortModel()

    fun newViewPortModel() = MapViewPortModel()

    val instance: MapViewPortModelProvider
        get() = this
}
