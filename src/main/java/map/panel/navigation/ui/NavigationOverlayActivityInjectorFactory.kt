package map.panel.navigation.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory for [NavigationOverlayActivityInjector].
 */
class NavigationOverlayActivityInjectorFactory(
  private val injectorProvider: Provider3<MembersInjector<NavigationOverlayActivity>>
) : Factory2<NavigationOverlayActivityInjector> {
  /**
   * Each get() pulls a fresh MembersInjector from the provider and wraps it in a new
   * NavigationOverlayActivityInjector.
   */
  override  fun get(): NavigationOverlayActivityInjector = createActivityInjector(injectorProvider.get())

  companion object {
    @JvmStatic
    fun create(
      injector: Provider3<MembersInjector<NavigationOverlayActivity>>
    ): NavigationOverlayActivityInjectorFactory =
        NavigationOverlayActivityInjectorFactory(injector)

    // Wraps an already-obtained MembersInjector directly, without going through a provider.
    fun createActivityInjector(
      injector: MembersInjector<NavigationOverlayActivity>
    ): NavigationOverlayActivityInjector =
        NavigationOverlayActivityInjector(injector)
  }
}
