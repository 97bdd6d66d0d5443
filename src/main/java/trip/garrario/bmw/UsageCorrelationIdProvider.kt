/*
 * Holds one usage correlation id in a relay that starts as an empty Optional and is overwritten by
 * setCorrelationId or replaceCorrelationId; callers read the current value, a single value or a
 * stream.
 */
package trip.garrario.bmw

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Singleton

import rx.model.Optional
import rx.model.toOptional

import java.util.UUID

@Singleton
class UsageCorrelationIdProvider {
    /**
     * Created on first access; createDefault means a value is always present, so firstOrError
     * emits the current value, empty until set, instead of waiting.
     */
    private val usageCorrelationIdSubject = lazy { BehaviorRelay.createDefault<Optional<String>>(Optional.empty()) }
    private val correlationIdStream = correlationIdSubject.hide()
    /**
     * Each call without an argument stores a new random UUID.
     */
    fun setCorrelationId(correlationId: String = UUID.randomUUID().toString()) {
        correlationIdSubject.accept(correlationId.toOptional())
    }

    private val correlationIdSubject: BehaviorRelay<Optional<String>>
        get() = usageCorrelationIdSubject.value

    fun getCorrelationIdOnce(): Single<Optional<String>> = correlationIdSubject.firstOrError()

    val correlationId: String?
        get() = correlationIdSubject.value?.value

    val correlationIdStream2: Observable<Optional<String>> get() = correlationIdStream

    fun replaceCorrelationId(correlationId: String) {
        correlationIdSubject.accept(correlationId.toOptional())
    }
}
