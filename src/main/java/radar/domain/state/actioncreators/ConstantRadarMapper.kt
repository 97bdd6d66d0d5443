/*
 * Maps any Long, such as a timer tick, to the radar given at construction and ignores the number.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.functions.Function
import radar.Radar

class ConstantRadarMapper(private val radar: Radar) : Function<Long, Radar> {
    fun Long.toRadar(): Radar {
        return radar
    }

    override fun apply(t: Long): Radar = t.toRadar()
}
