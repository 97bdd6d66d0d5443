package radar.panel

import io.reactivex.rxjava3.core.Observable as o_2
import javax.inject.Singleton as Provides
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState

@Provides
class RadarErrorMapper : (o_2<RadarState>) -> o_2<RadarAction> {
    // Emits CleanError whenever the latest state carries an error
    override fun invoke(recursiveState: o_2<RadarState>): o_2<RadarAction> =
            recursiveState.switchMap { state ->
                if (state.error == null) o_2.never()
                else o_2.just(RadarAction.CleanError)
            }
}
