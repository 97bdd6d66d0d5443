package rental.tordavan.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * Concrete impl for the [TordaVanActivity]
 */
class TordaVanActivityInjector(
    injector: MembersInjector<TordaVanActivity>
) : InjectorWrapper(injector)
