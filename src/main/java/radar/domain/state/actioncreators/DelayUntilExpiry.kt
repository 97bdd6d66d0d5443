/*
 * Turns an optional radar into a stream that emits that radar once it has expired, for use as a
 * switchMap function. An empty Optional gives a stream that completes without emitting anything.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import radar.Radar
import rx.model.Optional
import java.util.concurrent.TimeUnit

class DelayUntilExpiry(private val computationScheduler: Scheduler) :
        Function<Optional<Radar>, ObservableSource<out Radar>> {
    // Emits the radar at once when it has already expired, otherwise once its validity ends.
    fun Optional<Radar>.toDelayedRadar(): ObservableSource<out Radar> {
        val (radar) = this
        val validUntil = radar?.validUntil
        // Example: a radar valid for 90 more seconds gets a 90000 ms timer on
        // computationScheduler, and ConstantRadarMapper turns that timer's single tick back into
        // the radar.
        return when {
            radar == null -> Observable.empty()
            // A validUntil equal to now counts as expired because isAfter is then false. A null
            // validUntil skips this branch and falls through to the timer.
            validUntil != null && validUntil.isAfter(OffsetDateTime.now()).not() -> Observable.just(radar)
            else -> Observable.timer(Duration.between(OffsetDateTime.now(), radar.nonNullValidUntil).toMillis(),
                    TimeUnit.MILLISECONDS, computationScheduler)
                    .map(ConstantRadarMapper(radar))
        }
    }

    override fun apply(t: Optional<Radar>): ObservableSource<out Radar> = t.toDelayedRadar()
}
