package trip.ui.peldeDexMessages

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Adapts the injector for PeldeDexMessageView to the FragmentInjectorWrapper type.
 */
class PeldeDexMessageViewInjector(
    injector: MembersInjector<PeldeDexMessageView>,
) : FragmentInjectorWrapper(injector)
