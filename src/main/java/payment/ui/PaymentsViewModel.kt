package payment.ui

import io.reactivex.rxjava3.core.Scheduler

import framework.compose.ComposeViewModel

import payment.ui.embedded.PaymentsActivityInteractor

/**
 * The observed state stream is fixed at construction and handed to the base class together with
 * the scheduler.
 */
class PaymentsViewModel(
    private val scheduler: Scheduler,
    private val paymentsActivityInteractor: PaymentsActivityInteractor
) : ComposeViewModel<PaymentsActivityInteractor.PaymentsActivityState>(paymentsActivityInteractor.state, scheduler) {
    /**
     * Delegates to the interactor's refresh; the view model holds no refresh logic of its own.
     */
    fun exitPayments() {
        paymentsActivityInteractor.refresh()
    }
}
