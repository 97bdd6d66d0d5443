package payment.ui

import fa.v_2

import framework.compose.ComposeViewModel

import payment.ui.embedded.PaymentsActivityInteractor

/**
 * The observed state stream is fixed at construction and handed to the base class together with
 * the scheduler.
 */
class PaymentsViewModel(
    private val scheduler: v_2,
    private val paymentsActivityInteractor: PaymentsActivityInteractor
) : ComposeViewModel<PaymentsActivityInteractor.PaymentsActivityState>(paymentsActivityInteractor.observeState(), scheduler) {
    /**
     * Delegates exiting to the interactor; the view model holds no exit logic of its own.
     */
    fun exitPayments() {
        paymentsActivityInteractor.exitPayments()
    }
}
