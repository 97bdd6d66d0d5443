/*
 * Passes the LoginStateStore's login state stream and the given scheduler to the start/stop
 * presenter base, and lets callers ask the store to refresh that state.
 */
package trips.allinvoices.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import login.state.LoginState
import login.state.LoginStateStore
import scopes.Injectable

@Injectable
class AllInvoicesBillingPresenter(private val viewModel: LoginStateStore, scheduler: Scheduler) :
    SimpleStartStopPresenter<LoginState>(viewModel.loginState, scheduler, true) {
    fun load() {
        viewModel.refresh()
    }
}
