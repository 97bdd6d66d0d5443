package filter.ui

import io.reactivex.rxjava3.core.Scheduler
import filter.domain.FilterListProvider
import framework.SimpleStartStopPresenter
import scopes.Injectable

/**
 * Filter presenter.
 */
@Injectable
class FilterPresenter(
    interactor: FilterListProvider,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<FilterViewState>(interactor.uiState, mainThread, true)
