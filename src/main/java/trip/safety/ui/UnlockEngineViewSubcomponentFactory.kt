/*
 * Builds UnlockEngineViewSubcomponent instances for injection. get() resolves the members injector
 * from its provider and passes it to createSubcomponent, so each call yields a new wrapper.
 */
package trip.safety.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class UnlockEngineViewSubcomponentFactory(
  private val injector: Provider<MembersInjector<UnlockEngineView>>
) : Factory<UnlockEngineViewSubcomponent> {
  public override fun get(): UnlockEngineViewSubcomponent =
      createSubcomponent(injector.get())

  public companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<UnlockEngineView>>):
        UnlockEngineViewSubcomponentFactory = UnlockEngineViewSubcomponentFactory(injector)

    // Static path for callers that already hold a MembersInjector.
    @JvmStatic
    fun createSubcomponent(injector: MembersInjector<UnlockEngineView>):
        UnlockEngineViewSubcomponent = UnlockEngineViewSubcomponent(injector)
  }
}
