package trips.allinvoices.ui

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import login.state.LoginState
import login.state.LoginStateStore
import scope.Injectable

@Injectable
class AllInvoicesBillingPresenter(private val viewModel: LoginStateStore, scheduler: Scheduler) :
    SimpleStartStopPresenter<LoginState>(viewModel.getLoginState(), scheduler, true) {
    fun load() {
        viewModel.refresh()
    }
}
