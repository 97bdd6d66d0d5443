/*
 * Holds the latest destination-sending result, or an explicit empty value, in a relay that replays
 * the last value to each new subscriber.
 */
package trip.garrario.bmw.destination

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.SendDestinationResult

@Singleton
class SelectedDestinationExecutionResultRepository {
    /**
     * Created without an initial value, so observers see nothing until the supervisor first posts
     * or clears.
     */
    private val resultRelay: BehaviorRelay<Optional<SendDestinationResult>> = BehaviorRelay.create()

    fun observe(): Observable<Optional<SendDestinationResult>> = resultRelay

    fun post(result: SendDestinationResult) = resultRelay.accept(result.toOptional())

    fun clear() = resultRelay.accept(Optional.empty())
}
