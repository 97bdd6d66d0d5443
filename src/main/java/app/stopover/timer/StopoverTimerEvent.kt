/*
 * Start and end events fed to StopoverTimeController; only an end carries a throwable, copied into
 * StopoverTimeData.
 */
package app.stopover.timer

import trip.hw43.stopoverTime.data.StopoverType

sealed class StopoverTimerEvent {

    data class StopoverTimerStart(val stopoverType: StopoverType, val time: Long) : StopoverTimerEvent()

    data class StopoverTimerEnd(val stopoverType: StopoverType, val time: Long,
                                val throwable: Throwable?) : StopoverTimerEvent()
}
