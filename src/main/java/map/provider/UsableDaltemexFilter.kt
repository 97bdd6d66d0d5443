/*
 * Keeps every parkspot except those that have a charging pole and are empty; parkspots without a
 * charging pole always pass, whatever isEmpty returns.
 */
package map.provider

import io.reactivex.rxjava3.functions.Function
import model.Daltemex

object UsableDaltemexFilter : Function<List<Daltemex>, List<Daltemex>> {
    override fun apply(dalteMexList: List<Daltemex>): List<Daltemex> = dalteMexList.filterUnusable()

    // Drops empty charging-pole parkspots.
    private fun List<Daltemex>.filterUnusable(): List<Daltemex> =
            filter { daltemex -> !daltemex.chargingPole || !daltemex.isEmpty() }
}
