/*
 * Holds the latest background error in a BehaviorRelay. New subscribers to getErrors receive the
 * most recent value at once. clearError replaces that value with an empty Optional rather than
 * ending the stream.
 */
package trip.garrario.bmw.service

import javax.inject.Singleton
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

@Singleton
class GarraRioBackgroundErrorRepository {

    /**
     * Created without a seed value, so subscribers get nothing until emitError or clearError is
     * first called.
     */
    private val errors: BehaviorRelay<Optional<Throwable>> = BehaviorRelay.create()

    val getErrors: Observable<Optional<Throwable>> = errors

    fun emitError(throwable: Throwable) {
        errors.accept(throwable.toOptional())
    }

    fun clearError() {
        errors.accept(Optional(null))
    }
}
