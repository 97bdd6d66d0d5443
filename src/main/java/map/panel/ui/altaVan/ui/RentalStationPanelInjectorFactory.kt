package map.panel.ui.altaVan.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class RentalStationPanelInjectorFactory(
    private val injector: Provider3<MembersInjector<RentalStationPanel>>,
) : Factory2<RentalStationPanelInjector> {

    /**
     * Builds a new RentalStationPanelInjector on every get, resolving the members injector
     * provider each time.
     */
    override fun get() = createInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider3<MembersInjector<RentalStationPanel>>) =
            RentalStationPanelInjectorFactory(injector)

        // Lets callers holding an already resolved members injector skip the provider indirection.
        fun createInstance(injector: MembersInjector<RentalStationPanel>) =
            RentalStationPanelInjector(injector)
    }
}
