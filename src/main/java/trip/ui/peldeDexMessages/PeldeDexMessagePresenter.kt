/*
 * Feeds the interactor's RentalMessageState stream and the given scheduler into
 * SimpleStartStopPresenter and adds no behavior of its own.
 */
package trip.ui.peldeDexMessages

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import app.trip.message.PeldeDexPresenter
import app.trip.message.RentalMessageState

@Injectable
class PeldeDexMessagePresenter(
    interactor: PeldeDexPresenter,
    scheduler: Scheduler,
) : SimpleStartStopPresenter<RentalMessageState>(interactor.state, scheduler)
