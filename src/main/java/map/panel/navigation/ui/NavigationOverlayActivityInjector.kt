package map.panel.navigation.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * Members-injector wrapper for [NavigationOverlayActivity].
 */
class NavigationOverlayActivityInjector(
  injector: MembersInjector<NavigationOverlayActivity>
) : InjectorWrapper(injector)
