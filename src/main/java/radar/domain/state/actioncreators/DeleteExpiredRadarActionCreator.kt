/*
 * Produces delete actions for server radars as they expire, driven by the radar state stream it is
 * invoked with. Each state is reduced to its earliest expiring server radar and consecutive equal
 * selections are dropped. switchMap then restarts the wait whenever that selection changes, so
 * only one expiry wait is pending at a time.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState

@Singleton
class DeleteExpiredRadarActionCreator(private val computationScheduler: Scheduler) :
        (Observable<RadarState>) -> Observable<RadarAction> {
    override fun invoke(recursiveState: Observable<RadarState>): Observable<RadarAction> {
        return createDeleteExpiredRadarAction(recursiveState, computationScheduler)
    }

    companion object {
        // Waits until the earliest expiring server radar is due and then emits its delete action.
        fun createDeleteExpiredRadarAction(currentRadarState: Observable<RadarState>,
                                                   computationScheduler: Scheduler): Observable<RadarAction> {
            // Without distinctUntilChanged, every unrelated state change would restart the timer
            // for the same radar. An empty selection cancels any pending wait.
            return currentRadarState
                    .map(EarliestExpiringRadarSelector)
                    .distinctUntilChanged()
                    .switchMap(DelayUntilExpiry(computationScheduler))
                    .map(ToServerRadarDelete)
        }
    }
}
