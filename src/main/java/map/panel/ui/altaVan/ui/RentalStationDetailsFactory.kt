package map.panel.ui.altaVan.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class RentalStationDetailsFactory(
    private val injector: Provider3<MembersInjector<RentalStationDetailsActivity>>,
) : Factory2<RentalStationDetailsInjector> {

    /**
     * Each call resolves a fresh members injector from the provider and wraps it in a new
     * RentalStationDetailsInjector; nothing is cached.
     */
    override fun get() = createInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider3<MembersInjector<RentalStationDetailsActivity>>) =
            RentalStationDetailsFactory(injector)

        fun createInstance(injector: MembersInjector<RentalStationDetailsActivity>) =
            RentalStationDetailsInjector(injector)
    }
}
