/*
 * Dagger factory for GasStationPanelScope whose get() resolves the injector provider and passes
 * the result through createScope, so every get() call constructs a new scope object.
 */
package map.panel.ui.gasstation

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

internal class GasStationPanelScopeFactory(private val injector: Provider<MembersInjector<GasStationPanel>>) :
    Factory<GasStationPanelScope> {
    override fun get(): GasStationPanelScope {
        return createScope(injector.get())
    }

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<GasStationPanel>>): GasStationPanelScopeFactory =
            GasStationPanelScopeFactory(injector)

        /**
         * Lets callers that already hold an injector build a scope without going through a
         * provider.
         */
        fun createScope(injector: MembersInjector<GasStationPanel>): GasStationPanelScope =
            GasStationPanelScope(injector)
    }
}
