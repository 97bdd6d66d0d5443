/*
 * Dagger factory that builds a RentalStationDetailsInjector from the members injector for
 * RentalStationDetailsActivity, which it takes from the wrapped Provider.
 */
package map.panel.ui.altaVan.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class RentalStationDetailsFactory(
    private val injector: Provider<MembersInjector<RentalStationDetailsActivity>>,
) : Factory<RentalStationDetailsInjector> {

    /**
     * The provider is read again on every call, and each call returns a new wrapper, so nothing is
     * cached here.
     */
    override fun get() = createInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<RentalStationDetailsActivity>>) =
            RentalStationDetailsFactory(injector)

        fun createInstance(injector: MembersInjector<RentalStationDetailsActivity>) =
            RentalStationDetailsInjector(injector)
    }
}
