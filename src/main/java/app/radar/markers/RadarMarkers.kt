/*
 * Builds the observable list of radar markers. While the map is not zoomed out, it follows the
 * radar state and keeps server radars excluding local ones. It re-emits that list when a scheduled
 * radar comes due and wraps each radar in a RadarMarker. Through switchMap, a new zoom state or
 * radar state cancels the previous inner stream and its timers.
 */
package app.radar.markers

import radarmarker.RadarMarker
import app.radar.presentation.RadarStateHolder
import app.radar.presentation.serverRadarsExcludingLocal
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import scopes.Injectable
import radar.Radar
import ui.contracts.MapStateSource

@Injectable
class RadarMarkers(private val radarProvider: RadarStateHolder,
                   private val mapViewPortModel: MapStateSource,
                   private val computationScheduler: Scheduler) {
    val markers: Observable<List<RadarMarker>>

    init {
        // defer runs createMarkers again for each subscriber, so no upstream is touched until
        // something subscribes.
        markers = Observable.defer { createMarkers() }
    }

    /**
     * distinctUntilChanged keeps a repeated zoom value from restarting the inner radar stream.
     */
    private fun createMarkers() = mapViewPortModel.observeZoomedOut()
            .distinctUntilChanged().switchMap { mapVisible ->
                if (mapVisible)
                    // While the map is zoomed out no radar markers are emitted; switchMap drops the
                    // radar stream until the zoom state changes.
                    Observable.just(emptyList<RadarMarker>())
                else
                    radarProvider.state
                            .map { state ->
                                state.serverRadarsExcludingLocal }
                            .switchMap { radars -> observeRadars(
                                radars = radars, computationScheduler,
                            ) }.map { radars ->
                                radars.map { radar ->
                                    RadarMarker(
                                        radar,
                                    )
                                }
                            }
            }

    companion object {
        // Emits the radars right away and again once the earliest scheduled radar becomes valid.
        fun observeRadars(radars: List<Radar>, computationScheduler: Scheduler): Observable<List<Radar>> {
            // The relay starts with one value, so a delay is computed right at subscription, and
            // each later accept recomputes it from the current time.
            val delayProc = BehaviorRelay.createDefault(Unit)
            val fetchingRadars = Observable.just(radars)
            val schedule = delayProc.map { computeDelay(radars) }
                    .switchMap {
                        when {
                            // A delay of zero or less, including the zero returned when no radar
                            // is scheduled, ends this branch without emitting, so no further ticks
                            // follow.
                            it <= 0 -> Observable.empty()
                            else ->
                                Observable.timer(it, TimeUnit.MILLISECONDS, computationScheduler)
                        }
                    }.map { radars }.doOnNext {
                        // Feeding the relay after each tick starts the next round. For example, an
                        // earliest validFrom 90 s ahead gives a 90000 ms timer, and after it fires
                        // the delay is recomputed from whichever scheduled radar then sorts first.
                        delayProc.accept(Unit)
                    }
            // merge emits the list at once and then again on each timer tick.
            return Observable.merge(fetchingRadars, schedule)
        }

        /**
         * Milliseconds from now until the earliest validFrom among scheduled radars, or 0 when
         * none are scheduled.
         */
        private fun computeDelay(radars: List<Radar>): Long =
                radars.filter { it.isScheduled() }.let {
                    if (it.isNotEmpty())
                        it.sortedWith(ValidFromComparator)
                                .first().let {
                                    Duration.between(ZonedDateTime.now(), it.validFrom).toMillis()
                                }
                    else
                        0
                }

        private object ValidFromComparator : Comparator<Radar> {
            override fun compare(o1: Radar, o2: Radar) = compareValues(o1.validFrom, o2.validFrom)
        }
    }
}
