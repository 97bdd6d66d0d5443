package trip.actions.ui

import dagger.MembersInjector as b_2
import navigation2.Navigator2
import javax.inject.Provider as a_2

class RentalActionsViewMembersInjector(
  private val presenter: a_2<RentalActionsPresenter>,
  private val screenFlow: a_2<Navigator2>
) : b_2<RentalActionsView> {
  /**
   * Each injection asks both providers again, so every view instance gets whatever values they
   * supply at that time.
   */
  override fun injectMembers(instance: RentalActionsView) {
    injectPresenter(instance, presenter.`get`())
    injectScreenFlow(instance, screenFlow.`get`())
  }

  companion object {
    @JvmStatic
    fun create(presenter: a_2<RentalActionsPresenter>,
        screenFlow: a_2<Navigator2>): b_2<RentalActionsView> =
        RentalActionsViewMembersInjector(presenter, screenFlow)

    /**
     * Assigns the presenter field directly, so any value set earlier is overwritten.
     */
    fun injectPresenter(instance: RentalActionsView, presenter: RentalActionsPresenter): Unit {
      instance.presenter = presenter
    }

    fun injectScreenFlow(instance: RentalActionsView, screenFlow: Navigator2): Unit {
      instance.screenFlow = screenFlow
    }
  }
}
