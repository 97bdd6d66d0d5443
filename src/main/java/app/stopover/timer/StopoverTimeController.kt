package app.stopover.timer

import app.stopover.timer.StopoverTimerEvent.StopoverTimerEnd
import app.stopover.timer.StopoverTimerEvent.StopoverTimerStart
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Singleton

@Singleton
class StopoverTimeController {

    /**
     * Relays do not replay, so starts emitted before subscribing to stream are lost.
     */
    private val startRelay: PublishRelay<StopoverTimerStart> = PublishRelay.create()
    private val endRelay: PublishRelay<StopoverTimerEnd> = PublishRelay.create()

    /**
     * Pairs up a Timer Start and Timer End event of the same stopover type. Maps these to [StopoverTimeData].
     */
    val stream: Observable<StopoverTimeData> =
            Observable.combineLatest(startRelay, endRelay, TypePairing)
                    .filter(SameTypeFilter)
                    .map(ToTimeDataMapper)

    /**
     * Combines one start with one end; type checking is left to SameTypeFilter.
     */
    private object TypePairing : BiFunction<StopoverTimerStart, StopoverTimerEnd,
            Pair<StopoverTimerStart, StopoverTimerEnd>> {
        override fun apply(t1: StopoverTimerStart, t2: StopoverTimerEnd)
                : Pair<StopoverTimerStart, StopoverTimerEnd> = Pair(t1, t2)
    }

    /**
     * Keeps only pairs whose start and end name the same stopover type.
     */
    private object SameTypeFilter : Predicate<Pair<StopoverTimerStart, StopoverTimerEnd>> {
        override fun test(it: Pair<StopoverTimerStart, StopoverTimerEnd>) =
                it.first.stopoverType == it.second.stopoverType
    }

    /**
     * Elapsed time is end minus start, e.g. start 1000 and end 1750 give 750. The error comes only
     * from the end event.
     */
    private object ToTimeDataMapper : Function<Pair<StopoverTimerStart, StopoverTimerEnd>,
            StopoverTimeData> {
        /**
         * No check that end is after start, so the difference can be negative.
         */
        override fun apply(pair: Pair<StopoverTimerStart, StopoverTimerEnd>) = StopoverTimeData(
                stopoverType = pair.first.stopoverType,
                stopoverTime = pair.second.time - pair.first.time,
                throwable = pair.second.throwable
        )
    }

    /**
     * Emits a timer start for a given type of stopover.
     * Once paired with a matching timer end, [stream] emits a [StopoverTimeData] item.
     */
    fun emitTimerStart(stopoverTimeType: StopoverTimerStart) = startRelay.accept(stopoverTimeType)

    /**
     * Emits a timer end for a given type of stopover.
     * Once paired with a matching timer start, [stream] emits a [StopoverTimeData] item.
     */
    fun emitTimerEnd(stopoverTimeType: StopoverTimerEnd) = endRelay.accept(stopoverTimeType)
}
