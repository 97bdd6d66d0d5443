/*
 * Builds FilterActivityInjector instances from a provider of the FiltersActivity members injector,
 * so the injector is resolved only when get is called.
 */
package filter.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class FilterActivityInjectorFactory : Factory<FilterActivityInjector> {
  private val injectorProvider: Provider<MembersInjector<FiltersActivity>>

  constructor(injectorProvider: Provider<MembersInjector<FiltersActivity>>) {
    this.injectorProvider = injectorProvider
  }

  /**
   * Each call asks the provider again and constructs a new wrapper around whatever injector it
   * returns.
   */
  override fun get(): FilterActivityInjector = newInstance(injectorProvider.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<FiltersActivity>>):
        FilterActivityInjectorFactory = FilterActivityInjectorFactory(injector)

    fun newInstance(injector: MembersInjector<FiltersActivity>): FilterActivityInjector =
        FilterActivityInjector(injector)
  }
}
