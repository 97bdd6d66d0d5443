/*
 * Turns cost-center calls into TordaVanAction events, scoped to the selected driver account.
 * invoke reduces each state to its driverAccountId, and on every new id it pushes an empty
 * Optional into the relay and then switches to a fresh subscription of that relay. filterPresent
 * drops empty values, so only cancel and update calls reach downstream.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.CostCenter
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional

@Injectable
class CostCenterEpic: Function1<Observable<TordaVanState>, Observable<TordaVanAction>> {

    /**
     * PublishRelay keeps no value, so any call made while nothing subscribes to invoke's result is
     * lost.
     */
    private val costCenterRelay = PublishRelay.create<Optional<TordaVanAction>>()

    override fun invoke(
        recursiveState: Observable<TordaVanState>
    ): Observable<TordaVanAction> {
        // Example: ids 7, 7, 9 pass as 7 and 9, so only the change to 9 causes another clear and a
        // new relay subscription.
        return recursiveState
            // Reset stale state
            .map(DriverAccountIdMapper)
            .distinctUntilChanged()
            .doOnNext { clearCostCenter() }
            .switchMap<Optional<TordaVanAction>> { costCenterRelay }
            .filterPresent()
    }

    fun cancelCostCenter() {
        costCenterRelay.accept(TordaVanAction.CostCenterCancelled.toOptional())
    }

    fun updateCostCenter(it: CostCenter) {
        costCenterRelay.accept(TordaVanAction.CostCenterUpdate(it).toOptional())
    }

    fun clearCostCenter() {
        costCenterRelay.accept(Optional.empty())
    }

    private object DriverAccountIdMapper : Function<TordaVanState, Long> {
        override fun apply(t: TordaVanState): Long {
            return t.selectedAccount.driverAccountId
        }
    }
}
