package payment.profiles.domain

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Resolves both providers on every get, so each call builds a new presenter.
 */
class PaymentProfilePresenterFactory(private val paymentProfileSelectorInteractor: a_2<PaymentProfileSelection>,
                                     private val mainScheduler: a_2<v_2>) : e_2<PaymentProfilePresenter> {
    override fun get() =
            newInstance(paymentProfileSelectorInteractor.get(), mainScheduler.get())

    /**
     * create keeps the providers for later; newInstance builds a presenter directly from ready
     * dependencies.
     */
    companion object Factory {
        @JvmStatic
        fun create(paymentProfileSelectorInteractor: a_2<PaymentProfileSelection>,
                   mainScheduler: a_2<v_2>) =
                PaymentProfilePresenterFactory(paymentProfileSelectorInteractor, mainScheduler)

        fun newInstance(paymentProfileSelectorInteractor: PaymentProfileSelection,
                        mainScheduler: v_2) =
                PaymentProfilePresenter(paymentProfileSelectorInteractor, mainScheduler)
    }
}
