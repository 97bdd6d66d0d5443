package trip.ui.peldeDexMessages

import inject.TargetInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Adapts the injector for PeldeDexMessageView to the FragmentInjectorWrapper type.
 */
class PeldeDexMessageViewMembersInjector(
    injector: TargetInjector<PeldeDexMessageView>,
) : FragmentInjectorWrapper(injector)
