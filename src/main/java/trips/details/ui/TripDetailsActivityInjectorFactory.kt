/*
 * Dagger factory for TripDetailsActivityInjector: get takes the current MembersInjector from its
 * provider and wraps it through createInjector, so every get call builds a new wrapper; create is
 * the static entry point that generated code uses.
 */
package trips.details.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TripDetailsActivityInjectorFactory(
  private val injector: Provider<MembersInjector<TripDetailsActivity>>
) : Factory<TripDetailsActivityInjector> {

  override fun get(): TripDetailsActivityInjector {
    return createInjector(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<TripDetailsActivity>>) =
      TripDetailsActivityInjectorFactory(injector)

    fun createInjector(injector: MembersInjector<TripDetailsActivity>) =
      TripDetailsActivityInjector(injector)

  }
}
