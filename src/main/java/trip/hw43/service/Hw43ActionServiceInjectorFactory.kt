/*
 * Builds Hw43ActionServiceInjector objects for Dagger: create stores the members-injector
 * provider, and each get call resolves it and wraps it.
 */
package trip.hw43.service

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class Hw43ActionServiceInjectorFactory(private val injector: Provider<MembersInjector<Hw43ActionService>>) :
  Factory<Hw43ActionServiceInjector> {
  /**
   * The provider is resolved on every call, so each injector wraps whatever members injector it
   * supplies.
   */
  override fun get() = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<Hw43ActionService>>) =
      Hw43ActionServiceInjectorFactory(
        injector
      )

    fun newInstance(injector: MembersInjector<Hw43ActionService>) =
      Hw43ActionServiceInjector(
        injector
      )
  }
}
