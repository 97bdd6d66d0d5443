/*
 * A Dagger factory that builds a new VehiclePanelViewInjector on each get() call. Each injector
 * wraps the members injector taken from the held provider. create builds the factory, and
 * newViewInjector does the wrapping for get().
 */
package map.panel.ui.vehicle

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class VehiclePanelViewInjectorProvider(
    private val injector: Provider<MembersInjector<BaseVehiclePanelView>>,
) : Factory<VehiclePanelViewInjector> {

    override fun get(): VehiclePanelViewInjector {
        // The provider is asked on every call, and nothing is cached here.
        return ProviderFactory.newViewInjector(injector.get())
    }

    companion object ProviderFactory {

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<BaseVehiclePanelView>>,
        ): VehiclePanelViewInjectorProvider {
            return VehiclePanelViewInjectorProvider(injector)
        }

        fun newViewInjector(
            injector: MembersInjector<BaseVehiclePanelView>,
        ): VehiclePanelViewInjector {
            return VehiclePanelViewInjector(injector)
        }
    }
}
