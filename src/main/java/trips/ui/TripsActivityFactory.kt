/*
 * Dagger factory for TripsActivityBase: get takes the MembersInjector from the held provider and
 * wraps it through createInstance, which callers can also call directly.
 */
package trips.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TripsActivityFactory(
    private val injector: Provider<MembersInjector<TripsActivity>>) : Factory<TripsActivityBase> {

  override fun get(): TripsActivityBase = createInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(
        injector: Provider<MembersInjector<TripsActivity>>): TripsActivityFactory = TripsActivityFactory(injector)

    fun createInstance(injector: MembersInjector<TripsActivity>): TripsActivityBase = TripsActivityBase(injector)
  }
}
