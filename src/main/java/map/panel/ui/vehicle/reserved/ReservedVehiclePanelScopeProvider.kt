/*
 * Dagger-style factory for ReservedVehiclePanelScope. It holds a provider of the reserved panel's
 * members injector. On each get() it resolves that provider and hands the injector to createScope,
 * which constructs the scope.
 */
package map.panel.ui.vehicle.reserved

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class ReservedVehiclePanelScopeProvider(
    private val injector: Provider<MembersInjector<ReservedVehiclePanelView>>,
) : Factory<ReservedVehiclePanelScope> {
    override fun get(): ReservedVehiclePanelScope {
        return createScope(injector.get())
    }

    companion object {
        @JvmStatic fun createProvider(
            injector: Provider<MembersInjector<ReservedVehiclePanelView>>,
        ): ReservedVehiclePanelScopeProvider {
            return ReservedVehiclePanelScopeProvider(injector)
        }

        /**
         * Builds a scope directly from an already resolved injector, without going through a
         * provider.
         */
        fun createScope(
            injector: MembersInjector<ReservedVehiclePanelView>,
        ): ReservedVehiclePanelScope {
            return ReservedVehiclePanelScope(injector)
        }
    }
}
