/*
 * Dagger factory for PaymentsViewModel. get reads a Scheduler and then a
 * PaymentsActivityInteractor from their providers and hands both to newViewModel, which calls the
 * constructor. The view model passes the interactor's state and the scheduler on to
 * ComposeViewModel.
 */
package payment.ui

import io.reactivex.rxjava3.core.Scheduler

import payment.ui.embedded.PaymentsActivityInteractor

@Suppress("unchecked", "RedundantVisibilityModifier")
public class PaymentsViewModelFactory(
  private val scheduler: javax.inject.Provider<Scheduler>,
  private val paymentsActivityInteractor: javax.inject.Provider<PaymentsActivityInteractor>,
) : dagger.internal.Factory<PaymentsViewModel> {
  public override fun `get`(): PaymentsViewModel = newViewModel(scheduler.`get`(),
      paymentsActivityInteractor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      scheduler: javax.inject.Provider<Scheduler>,
      paymentsActivityInteractor: javax.inject.Provider<PaymentsActivityInteractor>,
    ): PaymentsViewModelFactory = PaymentsViewModelFactory(scheduler, paymentsActivityInteractor)

    // Lets a caller holding both dependencies skip the providers.
    public fun newViewModel(scheduler: Scheduler, paymentsActivityInteractor: PaymentsActivityInteractor): PaymentsViewModel = PaymentsViewModel(scheduler, paymentsActivityInteractor)
  }
}
