/*
 * Supplies MapSettingsFabInjector to dependency injection. Each get call takes a MembersInjector
 * from the provider and wraps it through newInjector, and create builds the factory itself from
 * that provider.
 */
package map.settings

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class MapSettingsFabInjectorFactory (
  private val injectorProvider :
    Provider<MembersInjector<MapSettingsFab>>
) : Factory<MapSettingsFabInjector> {

  override fun get(): MapSettingsFabInjector {
    return newInjector(injectorProvider.get())
  }


  companion object {

    @JvmStatic
    fun create ( injector : Provider<MembersInjector<MapSettingsFab>>) = MapSettingsFabInjectorFactory(injector)


    fun newInjector (
      injector : MembersInjector<MapSettingsFab>
    ) = MapSettingsFabInjector(injector)
  }
}
