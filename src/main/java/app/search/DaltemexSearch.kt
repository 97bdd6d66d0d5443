/*
 * Filters the combiner's parkspot list by a name query that ignores case, and produces a fresh
 * filtered list whenever the parkspot list emits.
 */
package app.search

import app.daltemex.DaltemexVehicleCombiner

import commonutils.extension.containsNullSafe as matchesQuery

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.functions.Function

import java.util.Locale

import model.Daltemex

class DaltemexSearch(
    private val daltemexProvider: DaltemexVehicleCombiner,
) {
    /**
     * Re-filters on every daltemex list update; L suppresses consecutive identical results.
     */
    fun searchParkspots(query: String): Observable<List<Daltemex>> {
        return daltemexProvider
            .parkspots
            .map(NameMatchFilter(query))
            .distinctUntilChanged()
    }

    /**
     * Holds the query for one search, so each searchParkspots call gets its own filter.
     */
    private class NameMatchFilter(
        private val query: String,
    ) : Function<List<Daltemex>, List<Daltemex>> {

        private fun filterByName(parkspots: List<Daltemex>): List<Daltemex> {
            // Matches keep their input order. Name and query are both lowercased with the default
            // locale before matching, and an empty input gives an empty list.
            return parkspots.fold(mutableListOf()) { acc, daltemex ->
                if (daltemex.name.lowercase(Locale.getDefault())
                        .matchesQuery(query.lowercase(Locale.getDefault()))
                ) acc.add(daltemex)
                acc
            }
        }

        override fun apply(parkspots: List<Daltemex>): List<Daltemex> {
            return filterByName(parkspots)
        }
    }
}
