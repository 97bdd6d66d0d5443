package trips.allinvoices.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import login.state.LoginStateStore
import javax.inject.Provider as Provider3

/**
 * Resolves both providers on every get(), so each call builds a new presenter with whatever store
 * and scheduler the providers currently supply.
 */
class InvoicePresenterFactory(
    private val viewModel: Provider3<LoginStateStore>,
    private val scheduler: Provider3<Scheduler>
) : Factory2<AllInvoicesBillingPresenter> {
    companion object Creator {
        @JvmStatic
        fun create(viewModel: Provider3<LoginStateStore>, scheduler: Provider3<Scheduler>): InvoicePresenterFactory {
            return InvoicePresenterFactory(viewModel, scheduler)
        }

        /**
         * Builds a presenter from already-resolved values, skipping the providers entirely.
         */
        fun createPresenter(viewModel: LoginStateStore, scheduler: Scheduler): AllInvoicesBillingPresenter {
            return AllInvoicesBillingPresenter(viewModel, scheduler)
        }
    }

    override fun get(): AllInvoicesBillingPresenter {
        return createPresenter(viewModel.get(), scheduler.get())
    }
}
