/*
 * Picks the server radar with the earliest nonNullValidUntil from a state and wraps it in an
 * Optional that is empty when the state has no server radars.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.functions.Function
import radar.Radar
import radar.domain.state.model.RadarState
import rx.model.Optional
import rx.model.toOptional

internal object EarliestExpiringRadarSelector : Function<RadarState, Optional<Radar>> {
    fun RadarState.findEarliestExpiringRadar(): Optional<Radar> {
        // On ties, minByOrNull keeps the first such radar in list order.
        return serverRadars.minByOrNull(Radar::nonNullValidUntil).toOptional()
    }

    override fun apply(t: RadarState): Optional<Radar> = t.findEarliestExpiringRadar()
}
