package framework.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import rx.model.Optional

/**
 * An Android ViewModel for using with Jetpack Compose.
 */
open class ComposeViewModel<S : Any>(
    private val stateObservable: Observable<S>,
    private val scheduler: Scheduler,
    private val allowCompletion: Boolean = false,
) : ViewModel(), ComposeMarker {
    open fun getStateObservable(): Observable<S> = stateObservable

    @Composable
    open fun getState(): State<S?> {
        // Holds null until the observable emits its first state.
        return getStateObservable().subscribeAsState(initial = null)
    }

    /**
     * To use in Jetpack Compose UI, using mapping to not recompose some other unrelated part of the object.
     * Recomposition occurs only when mapped object changes.
     */
    @Composable
    open fun <T> getMappedState(
        stateMapper: (S) -> T,
        initialObjectMapper: (Optional<S?>) -> T,
    ): State<T> {
        // Remembered per mapper, so recomposition reuses the transformer unless a new mapper
        // instance is passed.
        val transformer: (Observable<S>) -> ObservableSource<T> = remember(stateMapper) {
            { stateObservable: Observable<S> -> stateObservable.map(stateMapper) }
        }
        // Each call composes a new chain over the same source; subscribeAsState handles
        // subscription within composition.
        return getStateObservable()
            .compose(transformer)
            .subscribeAsState(initial = initialObjectMapper(Optional.empty()))
    }
}
