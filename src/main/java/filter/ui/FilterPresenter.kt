package filter.ui

import concurrency.Scheduler
import filter.domain.FilterListProvider
import framework.SimpleStartStopPresenter
import injection.Injectable

/**
 * Filter presenter.
 */
@Injectable
class FilterPresenter(
    interactor: FilterListProvider,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<FilterViewState>(interactor.getUiState(), mainThread, true)
