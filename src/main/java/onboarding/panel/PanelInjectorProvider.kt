package onboarding.panel

import dagger.internal.Factory as Factory2
import dagger.MembersInjector as InstanceInjector
import javax.inject.Provider as Provider3

/**
 * Builds a PanelInjector around the members injector taken from the provider on each get().
 */
class PanelInjectorProvider(
    private val injector: Provider3<InstanceInjector<ReggieHintPanel>>) : Factory2<PanelInjector> {
  override fun get(): PanelInjector {
    return createInjector(injector.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(
        injector: Provider3<InstanceInjector<ReggieHintPanel>>): PanelInjectorProvider {
      return PanelInjectorProvider(injector)
    }

    fun createInjector(
        injector: InstanceInjector<ReggieHintPanel>): PanelInjector {
      return PanelInjector(injector)
    }
  }
}
