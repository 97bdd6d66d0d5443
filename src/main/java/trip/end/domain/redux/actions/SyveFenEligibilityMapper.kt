/*
 * Closes the screen once the rental can be ended. isEligible turns each criteria state into a
 * Boolean. Only a change to true emits ScreenClosed. triggerCheck pushes through a relay that is
 * merged into the same output, so it closes the screen without evaluating the state. The relay
 * belongs to each instance, so triggerCheck affects only streams built by that instance.
 */
package trip.end.domain.redux.actions

import androidUtils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import syvefen.criteria.SyveFenCriteriaItem.HardCriteria
import syvefen.criteria.SyveFenCriteriaItem.SoftCriteria
import syvefen.criteria.StatusRow.OverdueStatusRow
import scopes.Injectable
import app.logging3.Logger2 as Logger
import trip.end.domain.redux.SyveFenAction
import trip.end.domain.redux.SyveFenAction.ScreenClosed
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.FAILURE
import trip.end.domain.redux.SyveFenCriteriaState.PeldeDexState.USER_DISCONNECTED
import trip.end.domain.redux.SyveFenCriteriaState.SyveFenCriteriaStage.IDLE

@Injectable
class SyveFenEligibilityMapper : (Observable<SyveFenCriteriaState>) -> Observable<SyveFenAction> {

    /**
     * A PublishRelay does not replay, so triggerCheck calls made before invoke is subscribed are
     * lost.
     */
    private val eligibilityRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Every condition must hold: stage IDLE, criteria not null, no hard criteria, and no unchecked
     * soft criteria. Rental data must be non-empty, reason null, peldeDexState neither FAILURE nor
     * USER_DISCONNECTED, no overdue row, and isVCSMode false. Example: IDLE with one checked soft
     * criterion and a non-overdue row returns true. Mark one row overdue and it returns false.
     */
    private fun isEligible(state: SyveFenCriteriaState): Boolean {
        val criteria = state.criteria
        if (state.stage == IDLE && criteria != null) {
            val hardCriteria = criteria.filterIsInstance<HardCriteria>()
            // Any hard criterion blocks eligibility, whatever else the state holds.
            if (hardCriteria.isEmpty()) {
                val softCriteria = criteria.filterIsInstance<SoftCriteria>()
                if (softCriteria.isNotEmpty() && softCriteria.any { !it.isChecked }) {
                    return false
                }
                val rentalData = state.rentalData
                if (rentalData != null && rentalData.isNotEmpty() && state.reason == null
                    && state.peldeDexState != FAILURE && state.peldeDexState != USER_DISCONNECTED
                ) {
                    val overdueStatusRows = rentalData.filterIsInstance<OverdueStatusRow>()
                    if (overdueStatusRows.isNotEmpty() && overdueStatusRows.any { it.isOverdue }) {
                        return false
                    }
                    if (state.isVCSMode.not()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun triggerCheck() {
        eligibilityRelay.accept(Unit)
    }

    /**
     * distinctUntilChanged followed by filter emits only on a first true or a change from false to
     * true. A run of eligible states closes the screen once.
     */
    override fun invoke(recursiveState: Observable<SyveFenCriteriaState>): Observable<SyveFenAction> {
        return Observable.merge(
            eligibilityRelay,
            recursiveState.map { isEligible(it) }
                .distinctUntilChanged()
                .filter { it }
        )
            .doOnNext {
                Logger.info(LogScope.END_RENTAL, "Can end rental = $it")
            }
            .map { ScreenClosed }
    }
}
