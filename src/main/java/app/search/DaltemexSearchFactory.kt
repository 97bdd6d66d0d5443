package app.search

import app.daltemex.DaltemexVehicleCombiner

import dagger.internal.Factory as e_2

import javax.inject.Provider as a_2

/**
 * Builds DaltemexSearch from a provider of the combiner.
 */
class DaltemexSearchFactory(
    private val daltemexProvider: a_2<DaltemexVehicleCombiner>,
) : e_2<DaltemexSearch> {
    /**
     * Each call makes a new DaltemexSearch.
     */
    override fun get(): DaltemexSearch = newInstance(daltemexProvider.get())

    companion object {
        @JvmStatic
        fun create(daltemexProvider: a_2<DaltemexVehicleCombiner>): DaltemexSearchFactory {
            return DaltemexSearchFactory(daltemexProvider)
        }

        fun newInstance(daltemexProvider: DaltemexVehicleCombiner): DaltemexSearch {
            return DaltemexSearch(daltemexProvider)
        }
    }
}
