/*
 * Builds PaymentProfilePresenter for dependency injection. Each get call pulls an interactor and a
 * scheduler from the providers and hands them to newInstance, so whether presenters share them
 * depends on how those providers are scoped. The create method only stores the providers and
 * builds no presenter.
 */
package payment.profiles.domain

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class PaymentProfilePresenterFactory(private val paymentProfileSelectorInteractor: Provider<PaymentProfileSelection>,
                                     private val mainScheduler: Provider<Scheduler>) : dagger.internal.Factory<PaymentProfilePresenter> {
    override fun get() =
            newInstance(paymentProfileSelectorInteractor.get(), mainScheduler.get())

    companion object Factory {
        @JvmStatic
        fun create(paymentProfileSelectorInteractor: Provider<PaymentProfileSelection>,
                   mainScheduler: Provider<Scheduler>) =
                PaymentProfilePresenterFactory(paymentProfileSelectorInteractor, mainScheduler)

        fun newInstance(paymentProfileSelectorInteractor: PaymentProfileSelection,
                        mainScheduler: Scheduler) =
                PaymentProfilePresenter(paymentProfileSelectorInteractor, mainScheduler)
    }
}
