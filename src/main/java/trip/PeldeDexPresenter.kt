package trip

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import annotations.Injectable

/**
 * Shows the interactor's rentalState stream; the scheduler passed in is where updates are
 * delivered.
 */
@Injectable
class PeldeDexPresenter(
  peldeDexInteractor: PeldeDexInteractor, mainThread: Scheduler
) : SimpleStartStopPresenter<TripState>(peldeDexInteractor.rentalState, mainThread)
