/*
 * Dagger factory for TripDetailsMapViewInjector: get takes the current MembersInjector from its
 * provider and wraps it through createInjector, so every get call builds a new wrapper; create is
 * the static entry point that generated code uses.
 */
package trips.details.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TripDetailsMapViewInjectorFactory(
  private val injector: Provider<MembersInjector<TripDetailsMapView>>
) : Factory<TripDetailsMapViewInjector> {

  override fun get(): TripDetailsMapViewInjector {
    return createInjector(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<TripDetailsMapView>>) =
      TripDetailsMapViewInjectorFactory(injector)

    fun createInjector(injector: MembersInjector<TripDetailsMapView>) =
      TripDetailsMapViewInjector(injector)

  }
}
