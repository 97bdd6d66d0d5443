/*
 * Exposes the EV dialog buttons as TordaVanAction events: cancelEvDialog and confirmEvDialog push
 * into one PublishRelay, and invoke returns that relay. A subscriber sees only the presses made
 * after it subscribed.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import rental.tordavan.domain.model.TordaVanAction

@Injectable
class EvDialogActions : Function0<Observable<TordaVanAction>> {

    private val actionRelay = PublishRelay.create<TordaVanAction>()

    override fun invoke(): Observable<TordaVanAction> = actionRelay

    fun cancelEvDialog() {
        actionRelay.accept(TordaVanAction.EvDialogCanceled)
    }

    fun confirmEvDialog() {
        actionRelay.accept(TordaVanAction.EvDialogConfirmed)
    }
}
