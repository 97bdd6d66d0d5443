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
     * Delegates exiting to the interactor; the view model holds no exit logic of its own.
     */
    fun exitPayments() {
        paymentsActivityInteractor.refresh()
    }
}
