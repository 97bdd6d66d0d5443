/*
 * Exposes a state stream to Compose and forwards an optional action stream to a view. getState
 * subscribes the observable as Compose state seeded with the initial value, either as-is or mapped
 * to another type. bindView delivers each action to the view on the given scheduler, and
 * unbindView disposes that subscription, so the two are called as a pair.
 */
package framework.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.functions.Function1
import rx.observers.subscribeStrictly
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable

open class ComposableStartStopPresenter<S : Any, A : Any>(
    private val stateObservable: Observable<S>,
    private val initialState: S,
    private val actionsObservable: Observable<A>? = null,
    private val scheduler: Scheduler,
    private val allowCompletion: Boolean = false
) {

    /**
     * Set by bindView and cleared by unbindView; it stays null when no action stream was given.
     */
    private var subscription: Disposable? = null

    open fun getActionsObservable() = actionsObservable

    open fun getInitialState() = initialState

    @Composable
    open fun getState() = getStateObservable().subscribeAsState(getInitialState())

    /**
     * The initial state goes through initialObjectMapper, so the Compose state already holds a T
     * value before the stream emits.
     */
    @Composable
    open fun <T : Any> getState(
        stateMapper: Function1<in S, out T>,
        initialObjectMapper: Function1<in S, out T>
    ) = getStateObservable()
        .compose(
            // The transformer is kept across recompositions until the mapper changes
            remember(stateMapper) {
                { observable: Observable<S> ->
                    observable.map { stateMapper(it) }
                }
            }
        )
        .subscribeAsState(initialObjectMapper(getInitialState()))

    open fun getStateObservable(): Observable<S> = stateObservable

    /**
     * With a null action stream the safe calls leave subscription null and nothing is delivered to
     * the view.
     */
    open fun bindView(view: ComposableView<A>) {
        subscription = getActionsObservable()
            ?.observeOn(scheduler)
            ?.doOnNext { view.executeAction(it) }
            ?.subscribeStrictly(allowCompletion = allowCompletion)
    }

    open fun unbindView() {
        subscription?.dispose()
        // Clearing the field makes a repeated unbindView a no-op.
        subscription = null
    }
}
