/*
 * Turns date selections into display state. submitDates pushes each selection into a relay that
 * keeps only the latest one. state combines that selection with a warning flag. The flag is
 * rebuilt for every selection through switchMap, so a new selection cancels the previous timer.
 * state emits nothing until the first selection arrives, and each new subscriber gets the latest
 * selection straight away. Timers run on the injected timerScheduler.
 */
package altavan.datedetails

import android.content.Context
import app.info.display.formatRelativeZonedDateTimeShort
import app.info.display.formatZonedTime
import com.jakewharton.rxrelay3.BehaviorRelay
import datetime.toZone
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import userLocation.HardCodedCities

class DateDetailsViewModel(
        context: Context,
        private val timerScheduler: Scheduler
) {

    /**
     * The timer delay is truncated to whole seconds, so a start 90.7 s away waits 90 s. When the
     * start has already passed, the first item is true, and distinctUntilChanged drops the timer's
     * repeated true.
     */
    private val datesRelay = BehaviorRelay.create<DateSelection>()

    // Starts with whether the start date has already passed and turns true once it is reached
    private val isBeforeNow = datesRelay.switchMap { dates ->
        Observable.timer(Duration.between(ZonedDateTime.now(), dates.startDate).seconds, TimeUnit.SECONDS, timerScheduler)
                .map(TrueMapper)
                .startWithItem(dates.startDate.isBefore(ZonedDateTime.now().toZone(dates.startDate.zone)))
                .distinctUntilChanged()
    }

    /**
     * Every string is rebuilt whenever either source emits, so the timer firing reformats the same
     * dates as well.
     */
    val state: Observable<DateDetailsState> = Observable.combineLatest(
            datesRelay,
            isBeforeNow
    ) { dates: DateSelection, showStartTripWarning: Boolean ->
        DateDetailsState(
                startDate = dates.startDate.formatRelativeZonedDateTimeShort(context),
                startTime = dates.startDate.formatZonedTime(),
                endDate = dates.endDate.formatRelativeZonedDateTimeShort(context),
                endTime = dates.endDate.formatZonedTime(),
                duration = formatDuration(dates.startDate, dates.endDate),
                showStartTripWarning = showStartTripWarning,
                differentTimeZone = findCityIdFor(dates.startDate, dates.locationId)
        )
    }

    private fun findCityIdFor(zonedTime: ZonedDateTime, locationId: Long): Int? {
        // Wall-clock times are compared, so a zone with the same offset as the device's zone at
        // that instant also gives null.
        return if (zonedTime.toLocalDateTime() == zonedTime.toZone(ZonedDateTime.now().zone).toLocalDateTime()) {
            // Same local time in the device's time zone, so no different time zone
            null
        } else {
            // toInt keeps only the low 32 bits of locationId, so 4294967297 becomes 1 before the
            // lookup.
            HardCodedCities.cityIdsByLocationId[locationId.toInt()]
        }
    }

    private fun formatDuration(startTime: ZonedDateTime, endTime: ZonedDateTime): String {
        // Whole minutes only: 1 h 30 min 59 s gives 90.
        val duration = Duration.between(startTime, endTime).toMinutes()

        // Kotlin's Duration text for 90 minutes is "1h 30m".
        return duration
                .toDuration(DurationUnit.MINUTES)
                .toString()
    }

    fun submitDates(dates: DateSelection) {
        datesRelay.accept(dates)
    }

    /**
     * Replaces the timer's tick value with true, which marks that the start time has been reached.
     */
    private object TrueMapper : Function<Long, Boolean> {
        override fun apply(u: Long): Boolean {
            return true
        }
    }
}
