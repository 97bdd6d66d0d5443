/*
 * Factory for MapViewPresenter that resolves the MapView members injector from its provider on
 * each get.
 */
package map

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class MapViewPresenterProvider(
  private val injectorProvider: Provider<MembersInjector<map.MapView>>
) : Factory<map.MapViewPresenter> {
  override fun get(): map.MapViewPresenter {
    val injector = injectorProvider.get()
    return newInstance(injector)
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<map.MapView>>): MapViewPresenterProvider {
      return MapViewPresenterProvider(injector)
    }

    /**
     * Wraps an already resolved injector directly; get and outside callers both go through this
     * path.
     */
    fun newInstance(injector: MembersInjector<map.MapView>): map.MapViewPresenter {
      return map.MapViewPresenter(injector)
    }
  }
}
