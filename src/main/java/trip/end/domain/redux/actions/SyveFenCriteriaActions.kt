package trip.end.domain.redux.actions

import app.info.display.MultiUnitDuration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import syvefen.criteria.RentalDurationProvider
import syvefen.criteria.StatusRow
import java.util.concurrent.TimeUnit
import rx.extensions.filterNotEmpty as filterPresent
import rx.model.Optional
import rx.model.toOptional
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenCriteriaState

@Injectable
class SyveFenCriteriaActions(
    private val timeScheduler: Scheduler,
) : (Observable<SyveFenCriteriaState>) -> Observable<SyveFenAction> {

    // pull out all model data that needs periodic refresh
    override fun invoke(recursiveState: Observable<SyveFenCriteriaState>): Observable<SyveFenAction> {
        // Ticks start at once and then every 5 seconds on the injected scheduler. Each tick
        // switches to a fresh subscription to the state, and the previous one is
        // cancelled.
        return Observable.interval(0L, 5L, TimeUnit.SECONDS, timeScheduler).switchMap(CriteriaPollMapper(recursiveState))
            .filterPresent()
            .distinctUntilChanged { old, new -> computeDuration(old) == computeDuration(new) }
            .switchMap(CriteriaStateMapper)

    }

    /**
     * Uses the first row that implements RentalDurationProvider. Returns null when no such row
     * exists, so two lists with no duration compare equal and the later one is dropped.
     */
    private fun computeDuration(data: List<StatusRow>): MultiUnitDuration? =
        data.filterIsInstance<RentalDurationProvider>()
            .firstOrNull()
            ?.duration


    // maps each poll tick to the current rental data of the state
    private class CriteriaPollMapper(private val recursiveState: Observable<SyveFenCriteriaState>) :
        (Long) -> ObservableSource<out Optional<List<StatusRow>>> {
        // The tick value is ignored. Only the moment of the tick matters.
        override fun invoke(it: Long): ObservableSource<out Optional<List<StatusRow>>> {
            return recursiveState.map(CriteriaRowsSelector)
        }

        private object CriteriaRowsSelector : (SyveFenCriteriaState) -> Optional<List<StatusRow>> {
            override fun invoke(it: SyveFenCriteriaState): Optional<List<StatusRow>> {
                // Empty rental data becomes an absent Optional, which filterPresent removes before
                // the distinct check.
                return it.rentalData.toOptional()
            }
        }
    }


    // emits a state update action when the list of rows is not empty
    private object CriteriaStateMapper : (List<StatusRow>) -> ObservableSource<out SyveFenAction> {

        /**
         * An empty list emits nothing. The previous state update therefore stays in effect and is
         * never cleared this way.
         */
        override fun invoke(statusRowList: List<StatusRow>): ObservableSource<out SyveFenAction> {
            return if (statusRowList.isNotEmpty()) {
                Observable.just(SyveFenAction.RentalDataStateUpdate(statusRowList))
            } else {
                Observable.empty()
            }
        }
    }

}
