/*
 * Supplies AllInvoicesBillingPresenter instances to Dagger: the Creator companion's create wraps
 * two providers, and get pulls a LoginStateStore and a Scheduler from them and passes both to
 * createPresenter.
 */
package trips.allinvoices.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import login.state.LoginStateStore
import javax.inject.Provider

class InvoicePresenterFactory(
    private val viewModel: Provider<LoginStateStore>,
    private val scheduler: Provider<Scheduler>
) : Factory<AllInvoicesBillingPresenter> {
    companion object Creator {
        @JvmStatic
        fun create(viewModel: Provider<LoginStateStore>, scheduler: Provider<Scheduler>): InvoicePresenterFactory {
            return InvoicePresenterFactory(viewModel, scheduler)
        }

        fun createPresenter(viewModel: LoginStateStore, scheduler: Scheduler): AllInvoicesBillingPresenter {
            return AllInvoicesBillingPresenter(viewModel, scheduler)
        }
    }

    override fun get(): AllInvoicesBillingPresenter {
        // The providers are read on every get call rather than at construction, and each call
        // builds a new presenter.
        return createPresenter(viewModel.get(), scheduler.get())
    }
}
