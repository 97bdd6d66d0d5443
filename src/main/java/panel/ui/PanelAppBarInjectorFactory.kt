/*
 * Builds PanelAppBarInjector for dependency injection: get pulls a members injector from the
 * provider on every call and wraps it through newInstance, while create only stores the provider.
 */
package panel.ui

import dagger.MembersInjector
import dagger.internal.Factory
import map.panel.ui.PanelAppBarLayout
import javax.inject.Provider

class PanelAppBarInjectorFactory(
  private val injector: Provider<MembersInjector<PanelAppBarLayout>>
) : Factory<PanelAppBarInjector> {

  override fun get(): PanelAppBarInjector = newInstance(injector.get())

  companion object {

    @JvmStatic
    fun create(
      injector: Provider<MembersInjector<PanelAppBarLayout>>
    ): PanelAppBarInjectorFactory = PanelAppBarInjectorFactory(injector)

    fun newInstance(injector: MembersInjector<PanelAppBarLayout>): PanelAppBarInjector {
      return PanelAppBarInjector(injector)
    }
  }
}
