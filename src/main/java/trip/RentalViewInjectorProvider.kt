/*
 * Dagger factory for RentalViewInjector: get pulls a members injector from the provider and wraps
 * it via the companion's createInjector.
 */
package trip

import dagger.MembersInjector
import javax.inject.Provider

class RentalViewInjectorProvider(
  private val injectorProvider: Provider<MembersInjector<RentalView>>
) : dagger.internal.Factory<RentalViewInjector> {
  /**
   * The provider is queried on every call, and each call builds a new wrapper around what it
   * returns.
   */
  override fun get(): RentalViewInjector = Factory.createInjector(injectorProvider.get())

  companion object Factory {
    @JvmStatic
    fun create(injectorProvider: Provider<MembersInjector<RentalView>>): RentalViewInjectorProvider =
        RentalViewInjectorProvider(injectorProvider)

    fun createInjector(injector: MembersInjector<RentalView>): RentalViewInjector = RentalViewInjector(injector)
  }
}
