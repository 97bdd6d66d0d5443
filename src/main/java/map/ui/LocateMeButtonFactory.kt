/*
 * Builds a LocateMeButtonInjector for dependency injection. Each get call asks the provider for a
 * members injector and wraps it through createPresenter. create is the static entry point that
 * builds the factory itself.
 */
package map.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class LocateMeButtonFactory(
  private val injector: Provider<MembersInjector<LocateMeButton>>
) : Factory<LocateMeButtonInjector> {

  override fun get(): LocateMeButtonInjector {
    return createPresenter(injector = injector.get())
  }

  companion object CREATOR {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<LocateMeButton>>): LocateMeButtonFactory {
      return LocateMeButtonFactory(injector)
    }

    /**
     * Wraps the given injector without calling it. Members are injected only when the
     * LocateMeButtonInjector uses it.
     */
    fun createPresenter(injector: MembersInjector<LocateMeButton>): LocateMeButtonInjector {
      return LocateMeButtonInjector(injector)
    }
  }
}
