package trip

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class RentalViewInjectorProvider(
  private val injectorProvider: Provider3<MembersInjector<RentalView>>
) : Factory2<RentalViewInjector> {
  /**
   * Each call builds a fresh injector around whatever the provider returns at that moment.
   */
  override fun get(): RentalViewInjector = Factory.createInjector(injectorProvider.get())

  /**
   * The named companion lets callers use create and createInjector directly without an instance.
   */
  companion object Factory {
    @JvmStatic
    fun create(injectorProvider: Provider3<MembersInjector<RentalView>>): RentalViewInjectorProvider =
        RentalViewInjectorProvider(injectorProvider)

    fun createInjector(injector: MembersInjector<RentalView>): RentalViewInjector = RentalViewInjector(injector)
  }
}
