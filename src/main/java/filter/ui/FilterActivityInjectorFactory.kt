package filter.ui

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get() wraps a freshly provided MembersInjector in a new FilterActivityInjector.
 */
class FilterActivityInjectorFactory : Factory2<FilterActivityInjector> {
  private val injectorProvider: Provider3<MembersInjector<FiltersActivity>>

  constructor(injectorProvider: Provider3<MembersInjector<FiltersActivity>>) {
    this.injectorProvider = injectorProvider
  }

  override fun get(): FilterActivityInjector = newInstance(injectorProvider.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<FiltersActivity>>):
        FilterActivityInjectorFactory = FilterActivityInjectorFactory(injector)

    // Wraps the given injector without going through a provider.
    fun newInstance(injector: MembersInjector<FiltersActivity>): FilterActivityInjector =
        FilterActivityInjector(injector)
  }
}
