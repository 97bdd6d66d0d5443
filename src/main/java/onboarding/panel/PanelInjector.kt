/*
 * Wraps the panel's members injector in the app's fragment injector wrapper type.
 */
package onboarding.panel

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class PanelInjector(injector: MembersInjector<ReggieHintPanel>) : FragmentInjectorWrapper(
    injector)
