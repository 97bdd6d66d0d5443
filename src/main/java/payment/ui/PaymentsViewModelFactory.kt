package payment.ui

import fa.v_2

import payment.ui.embedded.PaymentsActivityInteractor

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentsViewModelFactory(
  private val scheduler: qa.a_2<v_2>,
  private val paymentsActivityInteractor: qa.a_2<PaymentsActivityInteractor>,
) : h7.e_2<PaymentsViewModel> {
  /**
   * Both dependencies are fetched fresh from their providers, so each get yields a new view model.
   */
  public override fun `get`(): PaymentsViewModel = newViewModel(scheduler.`get`(),
      paymentsActivityInteractor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      scheduler: qa.a_2<v_2>,
      paymentsActivityInteractor: qa.a_2<PaymentsActivityInteractor>,
    ): PaymentsViewModelFactory = PaymentsViewModelFactory(scheduler, paymentsActivityInteractor)

    // Argument order matches the constructor: scheduler first, then interactor.
    public fun newViewModel(scheduler: v_2, paymentsActivityInteractor: PaymentsActivityInteractor): PaymentsViewModel = PaymentsViewModel(scheduler, paymentsActivityInteractor)
  }
}
