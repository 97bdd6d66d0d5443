/*
 * Wraps the members injector for MapSettingToggleButton in the shared injector wrapper type.
 */
package map.settings

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper as InjectorWrapper

class MapSettingToggleButtonMembersInjector(
    injector: MembersInjector<MapSettingToggleButton>
) : InjectorWrapper(injector)
