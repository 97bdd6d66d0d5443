/*
 * Sets the presenter property of a PaymentProfileSelectorBubble that already exists. injectMembers
 * reads the provider once per call and passes the result to the static setter, which other code
 * can also call directly.
 */
package map.panel.ui.vehicle.reserved.bubbles

import dagger.MembersInjector
import payment.profiles.domain.PaymentProfilePresenter
import javax.inject.Provider

class PaymentProfileSelectorBubbleMembersInjector(private val presenter: Provider<PaymentProfilePresenter>) : MembersInjector<PaymentProfileSelectorBubble> {
  override fun injectMembers(instance: PaymentProfileSelectorBubble) {
    injectPresenter(instance, presenter.get())
  }

  companion object Creator {
    @JvmStatic
    fun create(presenter: Provider<PaymentProfilePresenter>): MembersInjector<PaymentProfileSelectorBubble> = PaymentProfileSelectorBubbleMembersInjector(presenter)

    fun injectPresenter(instance: PaymentProfileSelectorBubble, presenter: PaymentProfilePresenter) {
      instance.presenter = presenter
    }
  }
}
