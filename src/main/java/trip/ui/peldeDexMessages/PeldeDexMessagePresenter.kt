package trip.ui.peldeDexMessages

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import app.trip.message.PeldeDexPresenter
import app.trip.message.RentalMessageState

/**
 * Subscribes to the interactor's state stream when started and delivers each RentalMessageState to
 * the view on the given scheduler.
 */
@Injectable
class PeldeDexMessagePresenter(
    interactor: PeldeDexPresenter,
    scheduler: Scheduler,
) : SimpleStartStopPresenter<RentalMessageState>(interactor.getState(), scheduler)
