/*
 * Dagger factory for RentalStationPanelInjector. The static create builds the factory from a
 * Provider, and get resolves that provider and wraps the result.
 */
package map.panel.ui.altaVan.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class RentalStationPanelInjectorFactory(
    private val injector: Provider<MembersInjector<RentalStationPanel>>,
) : Factory<RentalStationPanelInjector> {

    override fun get() = createInstance(injector.get())

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<RentalStationPanel>>) =
            RentalStationPanelInjectorFactory(injector)

        // Builds the wrapper directly from a resolved injector, with no Provider.
        fun createInstance(injector: MembersInjector<RentalStationPanel>) =
            RentalStationPanelInjector(injector)
    }
}
