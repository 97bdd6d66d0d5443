/*
 * Wraps a fetched radar list unchanged in a ServerRadarsRefresh action, returning that subtype
 * rather than plain RadarAction; the refresh action creator maps each successful getRadars result
 * through it.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.functions.Function
import radar.Radar
import radar.domain.state.model.RadarAction

internal object ToServerRadarsRefresh : Function<List<Radar>, RadarAction.ServerRadarsRefresh> {
    fun List<Radar>.toAction(): RadarAction.ServerRadarsRefresh {
        return RadarAction.ServerRadarsRefresh(this)
    }

    override fun apply(t: List<Radar>): RadarAction.ServerRadarsRefresh = t.toAction()
}
