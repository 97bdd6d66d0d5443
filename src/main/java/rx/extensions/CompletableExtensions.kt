package rx.extensions

import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as w_2
import rx.operators2.CompletableDoOnSubscribe

/**
 * Wraps this completable together with [action] in a [CompletableDoOnSubscribe].
 */
fun a_2.doOnComplete(action: () -> Unit): a_2 {
    // The action is handed to CompletableDoOnSubscribe; its timing depends on that operator, not
    // on the name doOnComplete.
    return io.reactivex.rxjava3.plugins.RxJavaPlugins.onAssembly(CompletableDoOnSubscribe(this, action))
}

/**
 * Runs this completable once on subscription and again on every emission of [signal], emitting
 * [Unit] each time it completes. A new emission of [signal] cancels a run that is still pending.
 */
fun <T : Any> a_2.andThenOnSignal(signal: o_2<T>): o_2<Unit> {
    // Signal values are mapped to Unit, and a leading Unit starts the first run before any signal
    // arrives; switchMap then drops a pending run when the next signal comes.
    return signal.map { }
        .startWithItem(Unit)
        .switchMap { andThenItem(Unit) }
}

/**
 * Emits [item] after this completable completes.
 */
fun <T : Any> a_2.andThenItem(item: T): o_2<T> {
    // The item is emitted only after completion; if this completable errors, the item is never
    // emitted.
    return andThen(o_2.just(item))
}

/**
 * After this completable completes, emits a single whose item is the result of the [item]
 * invocation.
 */
fun <T> a_2.andThenSingleLazy(item: () -> T): w_2<T> {
    // item() runs after completion, so its side effects are ordered after this completable.
    return andThen(w_2.defer {
        w_2.just(item())
    })
}

/**
 * After this completable completes, subscribes to the completable created by [completable].
 */
fun a_2.andThenCompletableLazy(completable: () -> a_2): a_2 {
    // The factory is invoked only on completion, never if this completable errors.
    return andThen(a_2.defer {
        completable()
    })
}

/**
 * After this completable completes, subscribes to the maybe created by [maybe].
 */
fun <T> a_2.andThenMaybeLazy(maybe: () -> j_2<T>): j_2<T> {
    return andThen(j_2.defer(maybe))
}

/**
 * After this completable completes, subscribes to the observable created by [observable].
 */
fun <T> a_2.andThenObservableLazy(observable: () -> o_2<T>): o_2<T> {
    // Deferred so the observable is created only once this completable has completed.
    return andThen(o_2.defer {
        observable()
    })
}
