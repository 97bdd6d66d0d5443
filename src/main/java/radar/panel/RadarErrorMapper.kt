package radar.panel

import fa.o_2
import injection.Provides
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState

@Provides
class RadarErrorMapper : (o_2<RadarState>) -> o_2<RadarAction> {
    // Emits CleanError whenever the latest state carries an error
    override fun invoke(recursiveState: o_2<RadarState>): o_2<RadarAction> =
            recursiveState.A1 { state ->
                if (state.error == null) o_2.O0()
                else o_2.E0(RadarAction.CleanError)
            }
}
