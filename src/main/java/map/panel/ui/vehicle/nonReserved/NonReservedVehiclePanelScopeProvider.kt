/*
 * Dagger-style factory that builds a NonReservedVehiclePanelScope on demand. The constructor keeps
 * a provider of the view's members injector. Each get() call pulls an injector from that provider
 * and passes it to createScope, which wraps it in a new scope object.
 */
package map.panel.ui.vehicle.nonReserved

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class NonReservedVehiclePanelScopeProvider(
    private val injector: Provider<MembersInjector<NonReservedVehiclePanelView>>,
) : Factory<NonReservedVehiclePanelScope> {
    override fun get(): NonReservedVehiclePanelScope {
        // The provider is queried on every call, so two get() calls produce two distinct scope
        // objects.
        return createScope(injector.get())
    }

    companion object {
        @JvmStatic fun createProvider(
            injector: Provider<MembersInjector<NonReservedVehiclePanelView>>,
        ): NonReservedVehiclePanelScopeProvider {
            return NonReservedVehiclePanelScopeProvider(injector)
        }

        fun createScope(
            injector: MembersInjector<NonReservedVehiclePanelView>,
        ): NonReservedVehiclePanelScope {
            return NonReservedVehiclePanelScope(injector)
        }
    }
}
