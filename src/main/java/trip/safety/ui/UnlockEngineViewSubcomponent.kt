package trip.safety.ui

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector so this view can be injected through the shared injector wrapper.
 */
class UnlockEngineViewSubcomponent(injector: MembersInjector<UnlockEngineView>) :
    FragmentInjectorWrapper(injector)
