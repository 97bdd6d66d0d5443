package trip.garrario.bmw.service

import javax.inject.Singleton as Provides
import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

@Provides
class GarraRioBackgroundErrorRepository {

    /**
     * An empty Optional stands for "no error", so subscribers can tell a cleared state from a
     * missing emission.
     */
    private val errors: b_2<Optional<Throwable>> = b_2.create()

    val getErrors: Observable<Optional<Throwable>> = errors

    fun emitError(throwable: Throwable) {
        errors.accept(throwable.toOptional())
    }

    /**
     * Clearing emits an empty Optional instead of completing, so the stream stays open for later
     * errors.
     */
    fun clearError() {
        errors.accept(Optional(null))
    }
}
