/*
 * Wraps the ringed button's members injector in a FragmentInjectorWrapper.
 */
package map.ui.navigation.ringedusermenubutton

import app.injection2.FragmentInjectorWrapper

class RingedUserMenuButtonInjector(
  injector: dagger.MembersInjector<RingedUserMenuButton>
): FragmentInjectorWrapper(injector)
