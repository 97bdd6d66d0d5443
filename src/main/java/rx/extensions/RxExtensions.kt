package rx.extensions

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import rx.operators2.ObservableDoOnSubscribe
import io.reactivex.rxjava3.plugins.RxJavaPlugins as RxPlugins
import rx.model.Optional
import rx.model.map
import rx.model.toOptional
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Operator that will pair current event with the previous one.
 *
 * Returns a CurrentAndPrevious(null, current) if there are equal or less than one event in the source stream.
 * Otherwise, the pair will include the current event (the last one), and the previous one
 * */
fun <T> Observable2<T>.pairWithPrevious(): Observable2<CurrentAndPrevious<T>> {
    // Wrapping in Optional lets the seed stand for "no event yet". Events A, B give (null, A),
    // then (A, B).
    return this.map { Optional(it) }
            .scan(CurrentAndPrevious<Optional<T>>(Optional(null), Optional(null))) { lastTwo, new ->
                CurrentAndPrevious(previousEmission = lastTwo.currentEmission, currentEmission = new)
            }
            .filter {
                // Drops the seed emission, whose current is empty.
                it.currentEmission.value != null
            }.map {
                CurrentAndPrevious(previousEmission = it.previousEmission.value as T, currentEmission = it.currentEmission.value!!)
            }
}

/**
 * On error, emits the given item and then forwards the error
 * */
fun <T> Observable2<T>.returnItemOnError(item: T): Observable2<T> {
    // The error still terminates the stream, after item.
    return this.onErrorResumeNext { error: Throwable -> Observable2.concat(Observable2.just(item), Observable2.error(error)) }
}

/**
 * Keeps upstream items only when they are combined with a value of filterSource that matches the predicate
 * */
fun <T, I> Observable2<T>.filterBy(filterSource: Observable2<I>, predicate: (I) -> Boolean): Observable2<T> =
        withLatestFrom(filterSource.map(predicate)) { value, matches -> value to matches }.filter { it.second }.map { it.first }

/**
 * Operator to fire a callback when observable get disposed
 * */
fun <T> Observable2<T>.doOnDispose(action: () -> Unit): Observable2<T> {
    return RxPlugins.onAssembly(ObservableDoOnSubscribe(this, action))
}

/**
 * Operator that will filter an observable of Optionals, returning those that dont have value == null
 * */
fun <T> Observable2<Optional<T>>.filterNotEmpty(): Observable2<T> {
    return filter { it.isNotEmpty }.map { it.value as T }
}

/**
 * Operator that will cast an observable of a concrete class to one of his subtypes
 */
fun <Upstream, Downstream : Upstream> Observable2<Upstream>.castTo(clazz: Class<Downstream>): Observable2<Downstream> {
    // Filtering first means items of another type are dropped, so cast never fails with
    // ClassCastException.
    return this
            .filter { clazz.isInstance(it) }
            .cast(clazz)
}

/**
 * Operator that flat maps value from upstream, throwing the downstream through the onComplete channel if null
 * */
fun <T> Observable2<Optional<T>>.flatMapValueMaybe(): Maybe<T> {
    // Only the first upstream item is used. An empty Optional or empty upstream completes without
    // a value.
    return this.firstElement()
            .flatMap {
                Maybes.toMaybe(it.value)
            }
}

/**
 * Operator that maps values with the given mapper function, emitting only the not null results
 * */
fun <T, R> Observable2<T>.mapNotEmpty(mapper: (T) -> R): Observable2<R> {
    return this.map { mapper(it).toOptional() }
            .filterNotEmpty()
}

/**
 * Maps values with the given mapper function, emitting only the not null results, typed not null
 */
fun <T, R : Any> Observable2<T>.mapNotNull(mapper: (T) -> R?): Observable2<R> = mapNotEmpty(mapper).map { it!! }

/**
 * Helper that maps the current Optional's value, if any
 * */
fun <T, R> Observable2<Optional<T>>.mapValue(mapper: (T) -> R): Observable2<Optional<R?>> {
    return this.map { it.map(mapper) }
}

/**
 * Like mapValue, but keeps the Optional's type non-null: an empty Optional stays empty.
 */
fun <T, R : Any> Observable2<Optional<T>>.mapWith(mapper: (T) -> R): Observable2<Optional<R>> =
    map { (value) -> value?.let(mapper).toOptional() }

/**
 * Each signal resubscribes to this and disposes the previous subscription. startWithItem makes the
 * first subscription immediate.
 */
fun <T> Observable2<T>.switchMapOnSignal(signal: Observable2<Unit>): Observable2<T>
        = signal.startWithItem(Unit).switchMap { this }

/**
 * Late subscribers receive the last bufferSize items. Upstream is disposed when no subscribers
 * remain.
 */
fun <T> Observable2<T>.refCountWithBuffer(bufferSize: Int = 1): Observable2<T> =
        replay(bufferSize)
                .refCount()

/**
 * Merges upstream with the initial event, which is dropped once upstream emits
 * */
fun <T> Observable2<T>.mergeWithInitialFlowable(initialEvent: Maybe<T>): Observable2<T> {
    return Observable2.defer<T> {
        val subject = b_2.create<Unit>()

        // The initial event is emitted only while upstream has not emitted. An initial event already
        // delivered stays delivered.
        Observable2.merge(
                this.doOnNext { subject.accept(Unit) },
                initialEvent.toObservable()
                        .takeUntil(subject)
        )
    }
}

/**
 * Merges upstream with the initial events, which stop once upstream emits
 * */
fun <T> Observable2<T>.mergeWithInitialObservable(initialEvents: Observable2<T>): Observable2<T> {
    return Observable2.defer<T> {
        val subject = b_2.create<Unit>()

        Observable2.merge(
                this.doOnNext { subject.accept(Unit) },
                initialEvents.takeUntil(subject)
        )
    }
}

/**
 * Unlike startWithItem, the value is suppressed once upstream emits first.
 */
fun <T> Observable2<T>.startWithValue(initialValue: T): Observable2<T> =
        mergeWithInitialObservable(Observable2.just(initialValue))

/**
 * An empty Optional switches to observable. Each new item cancels the previous inner stream.
 */
fun <T> Observable2<Optional<T>>.switchMapOptional(observable: Observable2<Optional<T>>): Observable2<Optional<T>> =
        switchMap { if (it.value == null) observable else Observable2.just(it) }

/**
 * Operator that will merge upstream's events with the same observable delaying them (default intervalDuration: Long = 1L, TimeUnit = SECONDS)
 * unless it is the first one flowing throw
 */
fun <T> Observable2<T>.mergeDelayedFirst(intervalDuration: Long = 1L,
                                         timeUnit: TimeUnit = TimeUnit.SECONDS,
                                         computationScheduler: Scheduler = Schedulers.computation()): Observable2<T> =
        refCountWithBuffer().run {
            // Both branches share one upstream subscription through the replay. The first item
            // passes at once; every later item is delayed by intervalDuration on
            // computationScheduler.
            Observable2.merge(
                    skip(1).delay(intervalDuration, timeUnit, computationScheduler),
                    take(1)
            )
        }

/**
 * Completes when the first item does not arrive within the given time; later items are not timed.
 * Its callers merge or combine the location with streams that must go on without one.
 */
fun <T> Observable2<T>.timeoutAfter(time: Long, timeUnit: TimeUnit): Observable2<T> =
        timeout(Observable2.timer(time, timeUnit), { Observable2.never<Long>() }, Observable2.empty())
