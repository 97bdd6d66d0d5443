package trip.bmw

import app.config.CompletableAction
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.ObservableSource as s_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.BiPredicate as c_2
import io.reactivex.rxjava3.functions.Function as l_2
import io.reactivex.rxjava3.functions.Predicate as n_2
import javax.inject.Singleton as b_2
import rx.extensions.filterNotEmpty as values
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.GarraRioBmwExecutor

@b_2
class BmwSdkRepository : CompletableAction {

    /**
     * Starts holding an empty Optional, so subscribers always get a value at once, even before any
     * SDK is set.
     */
    private val sdkRelay: BehaviorRelay<Optional<GarraRioBmwExecutor>> = BehaviorRelay.createDefault(Optional.empty())

    /**
     * Completes once the current value is an empty Optional; if an SDK is set, it waits until one
     * is cleared.
     */
    override fun execute(): a_2 {
        return observeSdk()
                .filter(SdkAbsentPredicate.instance)
                .firstOrError()
                .ignoreElement()
    }

    /**
     * Returns null while no SDK is set.
     */
    fun getCurrentSdk(): GarraRioBmwExecutor? = sdkRelay.value?.value

    fun observeSdk(): o_2<Optional<GarraRioBmwExecutor>> {
        // Identical instances pass as unchanged, so setting the same SDK object again emits
        // nothing downstream.
        return sdkRelay.distinctUntilChanged(SdkUnchangedComparator.instance)
    }

    fun setSdk(bmwSdk: GarraRioBmwExecutor?) {
        sdkRelay.accept(Optional(bmwSdk))
    }

    /**
     * Subscribes to the provider's stream for each new SDK, and to the fallback while there is
     * none.
     */
    fun <T> switchOnSdk(
            noSdkFallbackObservable: o_2<T> = o_2.empty(),
            observableProvider: (GarraRioBmwExecutor) -> o_2<T>
    ): o_2<T> {
        // The relay itself, not observeSdk, is the source here, so a repeated set of the same
        // instance restarts the provider's stream.
        return sdkRelay.switchMap(SdkSwitchMapper<T, T>(observableProvider, noSdkFallbackObservable))
    }

    /**
     * Skips empty values, so this waits until an SDK is present.
     */
    fun getSdkOnce(): w_2<GarraRioBmwExecutor> = sdkRelay.values().firstOrError()

    private class SdkAbsentPredicate<T> private constructor() : n_2<Optional<GarraRioBmwExecutor>> {
        override fun test(it: Optional<GarraRioBmwExecutor>): Boolean {
            return it.component1() == null
        }

        companion object {
            val instance = SdkAbsentPredicate<Any>()
        }
    }

    private class SdkUnchangedComparator<T1, T2> private constructor() : c_2<Optional<GarraRioBmwExecutor>, Optional<GarraRioBmwExecutor>> {
        override fun test(first: Optional<GarraRioBmwExecutor>, second: Optional<GarraRioBmwExecutor>): Boolean {
            // Compares by reference, not by equals.
            return first.component1() === second.component1()
        }

        companion object {
            val instance = SdkUnchangedComparator<Any, Any>()
        }
    }

    private class SdkSwitchMapper<T, R> internal constructor(
            private val observableProvider: (GarraRioBmwExecutor) -> o_2<T>,
            private val noSdkFallbackObservable: o_2<T>
    ) : l_2<Optional<GarraRioBmwExecutor>, s_2<out T>> {
        override fun apply(t: Optional<GarraRioBmwExecutor>): s_2<out T> {
            // An empty Optional falls through to the fallback stream.
            return t.component1()?.let(observableProvider) ?: noSdkFallbackObservable
        }
    }
}
