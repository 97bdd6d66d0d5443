/*
 * Lets the dependency-injection graph build a NavigationOverlayActivityInjector. Each get call
 * pulls a members-injector from the provider and wraps it in a new injector. The static create and
 * createActivityInjector helpers build the factory or the wrapper directly.
 */
package map.panel.navigation.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory for [NavigationOverlayActivityInjector].
 */
class NavigationOverlayActivityInjectorFactory(
  private val injectorProvider: Provider<MembersInjector<NavigationOverlayActivity>>
) : Factory<NavigationOverlayActivityInjector> {
  override  fun get(): NavigationOverlayActivityInjector = createActivityInjector(injectorProvider.get())

  companion object {
    @JvmStatic
    fun create(
      injector: Provider<MembersInjector<NavigationOverlayActivity>>
    ): NavigationOverlayActivityInjectorFactory =
        NavigationOverlayActivityInjectorFactory(injector)

    fun createActivityInjector(
      injector: MembersInjector<NavigationOverlayActivity>
    ): NavigationOverlayActivityInjector =
        NavigationOverlayActivityInjector(injector)
  }
}
