/*
 * Paired timer result: stopoverTime is end time minus start time.
 */
package app.stopover.timer

import trip.hw43.stopoverTime.data.StopoverType

data class StopoverTimeData(val stopoverType: StopoverType, val stopoverTime: Long, val throwable: Throwable?)
