/*
 * Merges three sources of proceed actions: Proceeded from markProceeded, throttled
 * ProceedRequested from requestProceed, and a ProceedRequested raised when the state starts
 * confirming success.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction

@Injectable
class ProceedActionSource(
    private val computationScheduler: Scheduler
) : (Observable<TordaVanState>) -> Observable<TordaVanAction> {
    private val proceededRelay: PublishRelay<TordaVanAction.Proceeded> = PublishRelay.create()
    private val proceedRequestedRelay: PublishRelay<TordaVanAction.ProceedRequested> = PublishRelay.create()

    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> {
        // Only the first request per one-second window passes; requests at 0, 0.4 and 1.2 seconds
        // let through 0 and 1.2.
        val proceedRequested = proceedRequestedRelay.throttleFirst(1, TimeUnit.SECONDS, computationScheduler)
        // Together with the filter, fires only when confirmingSuccess becomes true, not on every
        // state while it stays true.
        val proceedable = recursiveState
            .distinctUntilChanged { it.confirmingSuccess }
            .filter { it.confirmingSuccess }
            .delay {
                // Waits one second when the preauth loading is shown as a dialog; otherwise the
                // item is emitted right away.
                if (it.preauthLoadingShouldBeDisplayedAsDialog) {
                    Observable.timer(1000, TimeUnit.MILLISECONDS, computationScheduler)
                } else {
                    Observable.just(0L)
                }
            } // Wait 1 second before triggering dialog
            .map { TordaVanAction.ProceedRequested }

        return Observable.merge(
            proceededRelay,
            proceedRequested,
            proceedable
        )
    }

    fun requestProceed() {
        proceedRequestedRelay.accept(TordaVanAction.ProceedRequested)
    }

    fun markProceeded() {
        proceededRelay.accept(TordaVanAction.Proceeded)
    }

    companion object Factory
}
