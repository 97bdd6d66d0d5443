package welroNia.support.presentation

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/**
 * Wraps the members injector for the WelroNiaSupportActivity class.
 */
class WelroNiaSupportActivityInjector @JvmOverloads constructor(
  injector: @JvmSuppressWildcards MembersInjector<WelroNiaSupportActivity>
) : InjectorWrapper(injector)
