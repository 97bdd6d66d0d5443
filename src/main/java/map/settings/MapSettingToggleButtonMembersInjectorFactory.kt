/*
 * Factory that creates a MapSettingToggleButtonMembersInjector on each get() from the provided
 * members injector. create builds the factory from a provider, and newInstance wraps an injector
 * that is already resolved.
 */
package map.settings

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class MapSettingToggleButtonMembersInjectorFactory(
    private val injector: Provider<MembersInjector<MapSettingToggleButton>>
) : Factory<MapSettingToggleButtonMembersInjector> {

    /**
     * The provider is resolved on every call, so each wrapper holds whatever injector the provider
     * returns at that moment.
     */
    override fun get(): MapSettingToggleButtonMembersInjector =
        newInstance(injector.get())

    companion object InjectorFactoryCompanion {
        fun newInstance(
            injector: MembersInjector<MapSettingToggleButton>
        ): MapSettingToggleButtonMembersInjector {
            return MapSettingToggleButtonMembersInjector(injector)
        }

        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<MapSettingToggleButton>>
        ): MapSettingToggleButtonMembersInjectorFactory {
            return MapSettingToggleButtonMembersInjectorFactory(injector)
        }
    }
}
