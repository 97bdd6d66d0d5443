package trip.actions.ui

import dagger.MembersInjector as b_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class RentalActionsViewInjectorFactory(
  private val injector: a_2<b_2<RentalActionsView>>
) : e_2<RentalActionsViewInjector> {
  /**
   * Each call builds a new injector wrapper around the value the provider returns at that moment.
   */
  override fun `get`(): RentalActionsViewInjector = createInjector(injector.`get`())

  companion object {
    @JvmStatic
    fun create(injector: a_2<b_2<RentalActionsView>>):
        RentalActionsViewInjectorFactory = RentalActionsViewInjectorFactory(injector)

    // Wraps an already resolved members injector without going through a provider.
    fun createInjector(injector: b_2<RentalActionsView>): RentalActionsViewInjector =
        RentalActionsViewInjector(injector)
  }
}
