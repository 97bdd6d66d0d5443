package map.settings

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Hands out a new injector wrapper on each get(), built from whatever members injector the
 * provider returns.
 */
class MapSettingsFabInjectorFactory (
  private val injectorProvider :
    Provider3<MembersInjector<MapSettingsFab>>
) : Factory2<MapSettingsFabInjector> {

  override fun get(): MapSettingsFabInjector {
    return newInjector(injectorProvider.get())
  }


  companion object {

    /**
     * Static entry point so Java callers can build the factory without the companion instance.
     */
    @JvmStatic
    fun create ( injector : Provider3<MembersInjector<MapSettingsFab>>) = MapSettingsFabInjectorFactory(injector)


    fun newInjector (
      injector : MembersInjector<MapSettingsFab>
    ) = MapSettingsFabInjector(injector)
  }
}
