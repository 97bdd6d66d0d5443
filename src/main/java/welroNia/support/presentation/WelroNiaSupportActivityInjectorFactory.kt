/*
 * Dagger factory for the activity injector wrapper. Each get() pulls a fresh MembersInjector from
 * the provider and wraps it through newInstance. create only stores the provider, so nothing is
 * built until get().
 */
package welroNia.support.presentation

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

/**
 * A dependency factory that creates WelroNiaSupportActivityInjector instances.
 */
class WelroNiaSupportActivityInjectorFactory @JvmOverloads constructor(
  private val injector: @JvmSuppressWildcards Provider<MembersInjector<WelroNiaSupportActivity>>
) : Factory<WelroNiaSupportActivityInjector> {

  companion object Creator {
    @JvmStatic
    fun create(
      injector: Provider<MembersInjector<WelroNiaSupportActivity>>
    ): WelroNiaSupportActivityInjectorFactory {
      return WelroNiaSupportActivityInjectorFactory(injector)
    }

    fun newInstance(
      injector: MembersInjector<WelroNiaSupportActivity>
    ): WelroNiaSupportActivityInjector {
      return WelroNiaSupportActivityInjector(injector)
    }
  }

  override fun get(): WelroNiaSupportActivityInjector {
    // A new wrapper is built on every call and no instance is cached.
    return newInstance(injector.get())
  }

}
