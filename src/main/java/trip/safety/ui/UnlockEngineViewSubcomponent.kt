/*
 * Wraps the UnlockEngineView members injector in a FragmentInjectorWrapper.
 */
package trip.safety.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class UnlockEngineViewSubcomponent(injector: MembersInjector<UnlockEngineView>) :
    FragmentInjectorWrapper(injector)
