/*
 * Supplies DaltemexSearch instances either through this Factory or directly through newInstance.
 */
package app.search

import app.daltemex.DaltemexVehicleCombiner

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Builds DaltemexSearch from a provider of the combiner.
 */
class DaltemexSearchFactory(
    private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
) : Factory<DaltemexSearch> {
    /**
     * Each call makes a new DaltemexSearch.
     */
    override fun get(): DaltemexSearch = newInstance(daltemexProvider.get())

    companion object {
        @JvmStatic
        fun create(daltemexProvider: Provider<DaltemexVehicleCombiner>): DaltemexSearchFactory {
            // Only stores the provider; the combiner is not resolved until get is called.
            return DaltemexSearchFactory(daltemexProvider)
        }

        // Takes the combiner itself, for callers that already hold it.
        fun newInstance(daltemexProvider: DaltemexVehicleCombiner): DaltemexSearch {
            return DaltemexSearch(daltemexProvider)
        }
    }
}
