package map.panel.ui.gasstation

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

internal class GasStationPanelScopeFactory(private val injector: Provider3<MembersInjector<GasStationPanel>>) :
    Factory2<GasStationPanelScope> {
    /**
     * Each call reads the provider again and wraps the result in a new scope.
     */
    override fun get(): GasStationPanelScope {
        return createScope(injector.get())
    }

    companion object {

        @JvmStatic
        fun create(injector: Provider3<MembersInjector<GasStationPanel>>): GasStationPanelScopeFactory =
            GasStationPanelScopeFactory(injector)

        /**
         * Wraps an injector that is already resolved, with no provider lookup.
         */
        fun createScope(injector: MembersInjector<GasStationPanel>): GasStationPanelScope =
            GasStationPanelScope(injector)
    }
}
