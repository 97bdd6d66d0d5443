package trip.garrario.bmw.destination

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.SendDestinationResult

/**
 * Holds the last finished destination result; an empty optional means none.
 */
@Provides
class SelectedDestinationExecutionResultRepository {
    private val resultRelay: b_2<Optional<SendDestinationResult>> = b_2.create()

    fun observe(): Observable2<Optional<SendDestinationResult>> = resultRelay

    /**
     * Posting a result replaces any earlier one.
     */
    fun post(result: SendDestinationResult) = resultRelay.accept(result.toOptional())

    fun clear() = resultRelay.accept(Optional.empty())
}
