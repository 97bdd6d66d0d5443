/*
 * Wraps a single radar in a ServerRadarDelete action; DeleteExpiredRadarActionCreator applies it
 * to each radar whose expiry wait has ended.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.functions.Function
import radar.Radar
import radar.domain.state.model.RadarAction

internal object ToServerRadarDelete : Function<Radar, RadarAction> {
    fun Radar.toDeleteAction(): RadarAction {
        return RadarAction.ServerRadarDelete(this)
    }

    override fun apply(t: Radar): RadarAction = t.toDeleteAction()
}
