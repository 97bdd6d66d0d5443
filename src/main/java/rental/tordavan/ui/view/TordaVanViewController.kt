package rental.tordavan.ui.view

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Controller for [TordaVanView].
 */
class TordaVanViewController(injector: MembersInjector<TordaVanView>) :
    FragmentInjectorWrapper(injector)
