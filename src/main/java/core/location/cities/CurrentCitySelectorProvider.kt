/*
 * Dagger factory object that builds a new CurrentCitySelector on every get call and keeps no
 * state.
 */
package core.location.cities

import dagger.internal.Factory

object CurrentCitySelectorProvider : Factory<CurrentCitySelector> {

    override fun get(): CurrentCitySelector = createCitySelector()

    @JvmStatic
    fun getInstance(): CurrentCitySelectorProvider = this

    @JvmStatic
    fun createCitySelector(): CurrentCitySelector {
        return CurrentCitySelector()
    }
}
