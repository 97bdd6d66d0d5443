/*
 * Dagger factory that builds a VehicleListInjector around a members injector taken from its
 * provider.
 */
package list.vehicle

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class VehicleListInjectorFactory(
    private val injector: Provider<MembersInjector<VehicleListActivity>>
) : Factory<VehicleListInjector> {
    /**
     * The provider is resolved on each call, so every get() returns a new wrapper.
     */
    override fun get(): VehicleListInjector {
        return newInstance(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<VehicleListActivity>>): VehicleListInjectorFactory {
            return VehicleListInjectorFactory(injector)
        }

        @JvmStatic
        fun newInstance(injector: MembersInjector<VehicleListActivity>): VehicleListInjector {
            return VehicleListInjector(injector)
        }
    }

}
