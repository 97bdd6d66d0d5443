/*
 * Builds a PanelInjector from a members injector, which is taken from its provider only when get()
 * is called.
 */
package onboarding.panel

import dagger.MembersInjector
import javax.inject.Provider

class PanelInjectorProvider(
    private val injector: Provider<MembersInjector<ReggieHintPanel>>) : dagger.internal.Factory<PanelInjector> {
  override fun get(): PanelInjector {
    // A new wrapper is created on every call.
    return createInjector(injector.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
        injector: Provider<MembersInjector<ReggieHintPanel>>): PanelInjectorProvider {
      return PanelInjectorProvider(injector)
    }

    fun createInjector(
        injector: MembersInjector<ReggieHintPanel>): PanelInjector {
      return PanelInjector(injector)
    }
  }
}
