/*
 * A SimpleStartStopPresenter over UiState, fed by the view model's state and the given scheduler,
 * with no members of its own.
 */
package credits.overview.inject

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import credits.balance.CreditsOverviewViewModel
import credits.overview.ui.UiState
import framework.SimpleStartStopPresenter

@Injectable
class BalancePresenter(
    balanceOverviewInteractor: CreditsOverviewViewModel,
    scheduler: Scheduler
) : SimpleStartStopPresenter<UiState>(
    balanceOverviewInteractor.state,
    scheduler = scheduler
)
