/*
 * Holds the current BMW SDK executor in a BehaviorRelay of Optional and exposes it four ways: as a
 * current value, a deduplicated stream, a one-shot Single and a switchMap helper. setSdk is the
 * only writer. execute, as a CompletableAction, completes once no executor is held.
 */
package trip.bmw

import app.config.CompletableAction
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Singleton
import rx.extensions.filterNotEmpty as values
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.GarraRioBmwExecutor

@Singleton
class BmwSdkRepository : CompletableAction {

    /**
     * Starts empty, so new subscribers and getCurrentSdk see the no-SDK state before any setSdk.
     */
    private val sdkRelay: BehaviorRelay<Optional<GarraRioBmwExecutor>> = BehaviorRelay.createDefault(Optional.empty())

    /**
     * Completes at once while no executor is set and otherwise waits for setSdk(null); the relay
     * never terminates, so firstOrError does not fail for lack of items.
     */
    override fun execute(): Completable {
        return observeSdk()
                .filter(SdkAbsentPredicate.instance)
                .firstOrError()
                .ignoreElement()
    }

    fun getCurrentSdk(): GarraRioBmwExecutor? = sdkRelay.value?.value

    fun observeSdk(): Observable<Optional<GarraRioBmwExecutor>> {
        // Compares held executors by reference, so setting the same instance again, or null twice,
        // emits nothing.
        return sdkRelay.distinctUntilChanged(SdkUnchangedComparator.instance)
    }

    fun setSdk(bmwSdk: GarraRioBmwExecutor?) {
        sdkRelay.accept(Optional(bmwSdk))
    }

    fun <T> switchOnSdk(
            noSdkFallbackObservable: Observable<T> = Observable.empty(),
            observableProvider: (GarraRioBmwExecutor) -> Observable<T>
    ): Observable<T> {
        // Uses the raw relay, so each setSdk, even with the same executor, resubscribes the
        // provider's Observable; a null SDK switches to the fallback, which is empty by default.
        return sdkRelay.switchMap(SdkSwitchMapper<T, T>(observableProvider, noSdkFallbackObservable))
    }

    /**
     * Waits for the first executor that is set and skips the empty state.
     */
    fun getSdkOnce(): Single<GarraRioBmwExecutor> = sdkRelay.values().firstOrError()

    private class SdkAbsentPredicate<T> private constructor() : Predicate<Optional<GarraRioBmwExecutor>> {
        override fun test(it: Optional<GarraRioBmwExecutor>): Boolean {
            return it.component1() == null
        }

        companion object {
            val instance = SdkAbsentPredicate<Any>()
        }
    }

    private class SdkUnchangedComparator<T1, T2> private constructor() : BiPredicate<Optional<GarraRioBmwExecutor>, Optional<GarraRioBmwExecutor>> {
        override fun test(first: Optional<GarraRioBmwExecutor>, second: Optional<GarraRioBmwExecutor>): Boolean {
            return first.component1() === second.component1()
        }

        companion object {
            val instance = SdkUnchangedComparator<Any, Any>()
        }
    }

    private class SdkSwitchMapper<T, R> internal constructor(
            private val observableProvider: (GarraRioBmwExecutor) -> Observable<T>,
            private val noSdkFallbackObservable: Observable<T>
    ) : Function<Optional<GarraRioBmwExecutor>, ObservableSource<out T>> {
        override fun apply(t: Optional<GarraRioBmwExecutor>): ObservableSource<out T> {
            return t.component1()?.let(observableProvider) ?: noSdkFallbackObservable
        }
    }
}
