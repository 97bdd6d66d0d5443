/*
 * The presenter turns the interactor's terms-and-conditions Uri into an Observable and hands it to
 * the start/stop base, using the main-thread scheduler.
 */
package legal

import android.net.Uri
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import framework.SimpleStartStopPresenter
import interactor.TncInteractor

@Injectable
class TncPresenter(
    tncInteractor: TncInteractor,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<Uri>(tncInteractor.tncUri().toObservable(), mainThread, true)
