package account.lorleVio.ui

import app.lorlevio.LorleVioProvider
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter

/**
 * Relays the provider's lorleVio stream to the view on the main scheduler between start
 * and stop.
 */
@Injectable
class LorleVioPresenter(
    private val interactor: LorleVioProvider,
    mainScheduler: Scheduler
) : SimpleStartStopPresenter<LorleVioState>(interactor.lorleVio, mainScheduler) {

    /**
     * A retry does not emit directly; any new state comes through the same stream.
     */
    fun retry() {
        interactor.refresh()
    }
}
