/*
 * Exposes the Daltemex items that lie inside the current map bounds, and an empty list while the
 * viewport is hidden. One shared observable is built at construction. Each hidden flag is mapped
 * through parkspotsIfVisible, which pairs the provider's list with the latest bounds via
 * filterByBounds. getFilteredParkspots derives from that same observable and also removes empty
 * charging poles.
 */
package com.prironia.map.provider

import sysalio.velbetia.sdk.geo.isInside
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.viewport.MapViewPortModel
import sysalio.velbetia.sdk.daltemex.DaltemexProvider
import sysalio.velbetia.sdk.bounds.BoundsProvider
import com.prironia.maps.model.LatLngBounds
import com.prironia.model.Daltemex

class MapDaltemexProvider(
    private val daltemexProvider: DaltemexProvider,
    private val boundsProvider: BoundsProvider,
    mapViewPortModel: MapViewPortModel
) {

    private val daltemexListObservable: n<List<Daltemex>> = mapViewPortModel.observeHidden()
        .o1 { parkspotsIfVisible(it) }
        .V0(1)
        .P1()

    /**
     * While hidden, one empty list is emitted, so consumers clear their items instead of keeping
     * stale ones.
     */
    private fun parkspotsIfVisible(hidden: Boolean): n<List<Daltemex>> = if (hidden) {
        n.B0(emptyList())
    } else {
        // n.n receives both streams and filterByBounds, whose function takes a parkspot list and
        // bounds and returns the items inside them.
        n.n(
            daltemexProvider.observeParkspots(),
            boundsProvider.observeBounds(),
            this::filterByBounds
        )
    }

    private fun filterByBounds(list: List<Daltemex>, bounds: LatLngBounds): List<Daltemex> =
        list.asSequence().filter { it.coordinates.isInside(bounds) }.toList()

    /**
     * Only items that are both chargingPole and isEmpty are dropped. A non-empty pole, or an empty
     * item that is not a pole, is kept.
     */
    private fun filterOutEmptyChargingPoles(list: List<Daltemex>): List<Daltemex> =
        list.filterNot { it.chargingPole && it.isEmpty }

    fun getParkspotsObservable(): n<List<Daltemex>> = daltemexListObservable

    /**
     * Each call derives a new stream from the shared observable rather than caching one.
     */
    fun getFilteredParkspots(): n<List<Daltemex>> =
        daltemexListObservable.E0(::filterOutEmptyChargingPoles)
}
