/*
 * Turns a stream of radar states into CleanError actions: switchMap drops the inner stream of the
 * previous state on each new state, so an error-free state emits nothing until the next state
 * arrives.
 */
package radar.panel

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState

@Singleton
class RadarErrorMapper : (Observable<RadarState>) -> Observable<RadarAction> {
    // Emits CleanError whenever the latest state carries an error
    override fun invoke(recursiveState: Observable<RadarState>): Observable<RadarAction> =
            recursiveState.switchMap { state ->
                if (state.error == null) Observable.never()
                else Observable.just(RadarAction.CleanError)
            }
}
