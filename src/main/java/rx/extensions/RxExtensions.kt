package rx.extensions

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.Maybes
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import rx.operators2.ObservableDoOnSubscribe
import io.reactivex.rxjava3.plugins.RxJavaPlugins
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
fun <T> Observable<T>.pairWithPrevious(): Observable<CurrentAndPrevious<T>> {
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
fun <T> Observable<T>.returnItemOnError(item: T): Observable<T> {
    // The error still terminates the stream, after item.
    return this.onErrorResumeNext { error: Throwable -> Observable.concat(Observable.just(item), Observable.error(error)) }
}

/**
 * Keeps upstream items only when they are combined with a value of filterSource that matches the predicate
 * */
fun <T, I> Observable<T>.filterBy(filterSource: Observable<I>, predicate: (I) -> Boolean): Observable<T> =
        withLatestFrom(filterSource.map(predicate)) { value, matches -> value to matches }.filter { it.second }.map { it.first }

/**
 * Operator to fire a callback when observable get disposed
 * */
fun <T> Observable<T>.doOnDispose(action: () -> Unit): Observable<T> {
    return RxJavaPlugins.onAssembly(ObservableDoOnSubscribe(this, action))
}

/**
 * Operator that will filter an observable of Optionals, returning those that dont have value == null
 * */
fun <T> Observable<Optional<T>>.filterNotEmpty(): Observable<T> {
    return filter { it.isNotEmpty }.map { it.value as T }
}

/**
 * Operator that will cast an observable of a concrete class to one of his subtypes
 */
fun <Upstream, Downstream : Upstream> Observable<Upstream>.castTo(clazz: Class<Downstream>): Observable<Downstream> {
    // Filtering first means items of another type are dropped, so cast never fails with
    // ClassCastException.
    return this
            .filter { clazz.isInstance(it) }
            .cast(clazz)
}

/**
 * Operator that flat maps value from upstream, throwing the downstream through the onComplete channel if null
 * */
fun <T> Observable<Optional<T>>.flatMapValueMaybe(): Maybe<T> {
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
fun <T, R> Observable<T>.mapNotEmpty(mapper: (T) -> R): Observable<R> {
    return this.map { mapper(it).toOptional() }
            .filterNotEmpty()
}

/**
 * Maps values with the given mapper function, emitting only the not null results, typed not null
 */
fun <T, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> = mapNotEmpty(mapper).map { it!! }

/**
 * Helper that maps the current Optional's value, if any
 * */
fun <T, R> Observable<Optional<T>>.mapValue(mapper: (T) -> R): Observable<Optional<R?>> {
    return this.map { it.map(mapper) }
}

/**
 * Like mapValue, but keeps the Optional's type non-null: an empty Optional stays empty.
 */
fun <T, R : Any> Observable<Optional<T>>.mapWith(mapper: (T) -> R): Observable<Optional<R>> =
    map { (value) -> value?.let(mapper).toOptional() }

/**
 * Each signal resubscribes to this and disposes the previous subscription. startWithItem makes the
 * first subscription immediate.
 */
fun <T> Observable<T>.switchMapOnSignal(signal: Observable<Unit>): Observable<T>
        = signal.startWithItem(Unit).switchMap { this }

/**
 * Late subscribers receive the last bufferSize items. Upstream is disposed when no subscribers
 * remain.
 */
fun <T> Observable<T>.refCountWithBuffer(bufferSize: Int = 1): Observable<T> =
        replay(bufferSize)
                .refCount()

/**
 * Merges upstream with the initial event, which is dropped once upstream emits
 * */
fun <T> Observable<T>.mergeWithInitialFlowable(initialEvent: Maybe<T>): Observable<T> {
    return Observable.defer<T> {
        val subject = BehaviorRelay.create<Unit>()

        // The initial event is emitted only while upstream has not emitted. An initial event already
        // delivered stays delivered.
        Observable.merge(
                this.doOnNext { subject.accept(Unit) },
                initialEvent.toObservable()
                        .takeUntil(subject)
        )
    }
}

/**
 * Merges upstream with the initial events, which stop once upstream emits
 * */
fun <T> Observable<T>.mergeWithInitialObservable(initialEvents: Observable<T>): Observable<T> {
    return Observable.defer<T> {
        val subject = BehaviorRelay.create<Unit>()

        Observable.merge(
                this.doOnNext { subject.accept(Unit) },
                initialEvents.takeUntil(subject)
        )
    }
}

/**
 * Unlike startWithItem, the value is suppressed once upstream emits first.
 */
fun <T> Observable<T>.startWithValue(initialValue: T): Observable<T> =
        mergeWithInitialObservable(Observable.just(initialValue))

/**
 * An empty Optional switches to observable. Each new item cancels the previous inner stream.
 */
fun <T> Observable<Optional<T>>.switchMapOptional(observable: Observable<Optional<T>>): Observable<Optional<T>> =
        switchMap { if (it.value == null) observable else Observable.just(it) }

/**
 * Operator that will merge upstream's events with the same observable delaying them (default intervalDuration: Long = 1L, TimeUnit = SECONDS)
 * unless it is the first one flowing throw
 */
fun <T> Observable<T>.mergeDelayedFirst(intervalDuration: Long = 1L,
                                         timeUnit: TimeUnit = TimeUnit.SECONDS,
                                         computationScheduler: Scheduler = Schedulers.computation()): Observable<T> =
        refCountWithBuffer().run {
            // Both branches share one upstream subscription through the replay. The first item
            // passes at once; every later item is delayed by intervalDuration on
            // computationScheduler.
            Observable.merge(
                    skip(1).delay(intervalDuration, timeUnit, computationScheduler),
                    take(1)
            )
        }

/**
 * Completes when the first item does not arrive within the given time; later items are not timed.
 * Its callers merge or combine the location with streams that must go on without one.
 */
fun <T> Observable<T>.timeoutAfter(time: Long, timeUnit: TimeUnit): Observable<T> =
        timeout(Observable.timer(time, timeUnit), { Observable.never<Long>() }, Observable.empty())
