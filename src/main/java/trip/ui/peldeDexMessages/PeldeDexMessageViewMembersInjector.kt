package trip.ui.peldeDexMessages

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Adapts the injector for PeldeDexMessageView to the FragmentInjectorWrapper type.
 */
class PeldeDexMessageViewInjector(
    injector: MembersInjector<PeldeDexMessageView>,
) : FragmentInjectorWrapper(injector)
