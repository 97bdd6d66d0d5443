/*
 * Supplies RentalActionsViewInjector for dependency injection. It resolves the members injector
 * from its provider and wraps it through createInjector.
 */
package trip.actions.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class RentalActionsViewInjectorFactory(
  private val injector: Provider<MembersInjector<RentalActionsView>>
) : Factory<RentalActionsViewInjector> {
  /**
   * A new wrapper is built on every call, and nothing is cached here.
   */
  override fun `get`(): RentalActionsViewInjector = createInjector(injector.`get`())

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<RentalActionsView>>):
        RentalActionsViewInjectorFactory = RentalActionsViewInjectorFactory(injector)

    fun createInjector(injector: MembersInjector<RentalActionsView>): RentalActionsViewInjector =
        RentalActionsViewInjector(injector)
  }
}
