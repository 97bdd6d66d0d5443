/*
 * Lets subscribers restart the wrapped source on demand and learn how the restart went. Each
 * subscription listens to a shared trigger relay and, through switchMap, subscribes to the
 * upstream again on every trigger, dropping the previous run. Upstream items and errors are
 * reported into a shared relay that refresh() watches: the first item completes it, and an error
 * fails it.
 */
package rx.observables

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import rx.extensions.doOnComplete as doAfterSubscribe
import rx.model.Optional
import rx.model.toOptional

/**
 * A wrapper around some observable that lets consumers of the observable
 * re-subscribe to the source observable through [refresh].
 */
class RefreshableObservable<T>(
    private val upstream: Observable<T>
) : Observable<T>() {

    companion object {
        fun <T> Observable<T>.create(): RefreshableObservable<T> {
            return RefreshableObservable(upstream = this)
        }
    }

    private val errors = PublishRelay.create<Optional<Throwable>>()
    private val refreshRelay = PublishRelay.create<Unit>()

    fun refresh(): Completable =
        errors
            .takeUntil { errorsOrOk -> errorsOrOk.isEmpty }
            .doOnNext { errorOrError ->
                val (error) = errorOrError
                // Rethrowing turns the upstream error into the error of the returned Completable.
                if (error != null) throw error
            }
            .ignoreElements()
            .doAfterSubscribe {
                if (refreshRelay.hasObservers()) {
                    // Every subscriber listens to this one relay, so a single refresh restarts all
                    // of them.
                    refreshRelay.accept(Unit)
                } else {
                    // Throws IllegalStateException when no subscription is listening for a
                    // restart.
                    error("Refreshing inactive RefreshableObservable is not possible")
                }
            }

    override fun subscribeActual(observer: Observer<in T>) {
        refreshRelay
            .startWithItem(Unit)
            .switchMap {
                upstream
                    .doOnNext { errors.accept(Optional.empty()) }
                    .doOnError { errors.accept(it.toOptional()) }
            }
            .subscribe(observer)
    }
}
