/*
 * Passes a UserMenuButton members injector to the FragmentInjectorWrapper base type.
 */
package map.ui.navigation

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class UserMenuButtonInjector(
        injector: MembersInjector<UserMenuButton>
) : FragmentInjectorWrapper(injector)
