/*
 * Fills in the presenter field of a MapSettingsFab. Each injectMembers call fetches a
 * MapSettingsFabPresenter from the provider and assigns it through injectPresenter, which can also
 * be called directly.
 */
package map.settings

import dagger.MembersInjector
import javax.inject.Provider

class MapSettingsFabMembersInjector(
  private val presenterProvider: Provider<MapSettingsFabPresenter>
) : MembersInjector<MapSettingsFab> {

  override fun injectMembers(instance: MapSettingsFab) {
    injectPresenter(instance, presenterProvider.get())
  }


  companion object {

    @JvmStatic
    fun create(presenter: Provider<MapSettingsFabPresenter>): MembersInjector<MapSettingsFab> =
        MapSettingsFabMembersInjector(presenter)


    fun injectPresenter(
      instance: MapSettingsFab,
      presenter: MapSettingsFabPresenter
    ) {
      instance.presenter = presenter
    }
  }
}
