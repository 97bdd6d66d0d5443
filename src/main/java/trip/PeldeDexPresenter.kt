/*
 * Presenter built on SimpleStartStopPresenter, fed the interactor's TripState rentalState and the
 * mainThread scheduler.
 */
package trip

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import javax.inject.Singleton

@Singleton
class PeldeDexPresenter(
  peldeDexInteractor: PeldeDexInteractor, mainThread: Scheduler
) : SimpleStartStopPresenter<TripState>(peldeDexInteractor.rentalState, mainThread)
