package core.location.cities

import dagger.internal.Factory as e_2

object CurrentCitySelectorProvider : e_2<CurrentCitySelector> {

    /**
     * Each call returns a new selector; getInstance shares only this provider, not the selector.
     */
    override fun get(): CurrentCitySelector = createCitySelector()

    @JvmStatic
    fun getInstance(): CurrentCitySelectorProvider = this

    @JvmStatic
    fun createCitySelector(): CurrentCitySelector {
        return CurrentCitySelector()
    }
}
