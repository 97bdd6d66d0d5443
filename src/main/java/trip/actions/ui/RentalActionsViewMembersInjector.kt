/*
 * Sets a RentalActionsView's presenter and screenFlow properties from providers. injectMembers
 * resolves each provider and assigns the result through the static helpers, and those helpers also
 * let callers set a single property from a value they already hold.
 */
package trip.actions.ui

import dagger.MembersInjector
import navigation2.Navigator2
import javax.inject.Provider

class RentalActionsViewMembersInjector(
  private val presenter: Provider<RentalActionsPresenter>,
  private val screenFlow: Provider<Navigator2>
) : MembersInjector<RentalActionsView> {
  /**
   * Each call pulls new values from both providers, so injecting the same view twice replaces its
   * presenter and screenFlow with whatever the providers return then.
   */
  override fun injectMembers(instance: RentalActionsView) {
    injectPresenter(instance, presenter.`get`())
    injectScreenFlow(instance, screenFlow.`get`())
  }

  companion object {
    @JvmStatic
    fun create(presenter: Provider<RentalActionsPresenter>,
        screenFlow: Provider<Navigator2>): MembersInjector<RentalActionsView> =
        RentalActionsViewMembersInjector(presenter, screenFlow)

    fun injectPresenter(instance: RentalActionsView, presenter: RentalActionsPresenter): Unit {
      instance.presenter = presenter
    }

    fun injectScreenFlow(instance: RentalActionsView, screenFlow: Navigator2): Unit {
      instance.screenFlow = screenFlow
    }
  }
}
