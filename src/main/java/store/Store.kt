package store

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import rx.extensions.shareReplay as replayShare

/**
 * A store used to manage state, provide actions and commit to a final state emission
 *
 * @param State State to be emitted by the store
 * @param Action Action used to request new state by the reducer
 * @param initialState Initial state of the store
 * @param dispatcher used to expose incoming actions
 * @param reducer used to map actions and latest state into new state
 * @param middleware used to perform side effects based on dispatched actions
 * @param computationScheduler scheduler where store's logic should run
 * @param loggingTag tagging for logs when logging is enabled.
 */
abstract class Store<State : Any, out Action : Any>(
    val initialState: State,
    private val dispatcher: (
        state: Observable<State>
    ) -> Observable<Action>,
    private val middleware: List<(action: @UnsafeVariance Action) -> Unit> = emptyList(),
    private val reducer: (currentState: State, action: @UnsafeVariance Action) -> State,
    private val computationScheduler: Scheduler,
    private val loggingTag: String? = null
) {
  private val logger: LogScope? = loggingTag?.let { LogScope(loggingTag) }
  private val stateRelay = BehaviorRelay.create<State>()
  private var currentState: State = initialState

  /**
   * Built lazily and shared, so the dispatcher and middleware run once however many subscribers
   * observe actions.
   */
  private val actions: Observable<Action> =
      Observable.defer { createActionStream() }
          .replayShare()

  /**
   * The dispatcher receives stateRelay, so recursive creators see each state only after it has
   * been reduced and stored.
   */
  private fun createActionStream() = dispatcher.invoke(stateRelay)
      .observeOn(computationScheduler)
      .let { o -> logger?.let { o.doOnNext { Logger.debug(logger, "New action emitted: $it") } } ?: o }
      .doOnNext {
        // Middleware runs in list order for every action, before the reducer sees it.
        middleware.toTypedArray().forEach { consumer ->
          consumer.invoke(it)
        }
      }

  /**
   * Shared so the reducer runs once per action regardless of how many observers subscribe.
   */
  val states: Observable<State> =
      Observable.defer { createStateStream() }
          .replayShare()

  /**
   * Starts with currentState, so a new subscription first emits the latest committed state, not
   * necessarily initialState.
   */
  private fun createStateStream() = actions
      .map { action ->
        reducer(currentState, action)
      }
      .startWithItem(currentState)
      .doOnNext {
        // currentState must be updated before stateRelay emits, otherwise a recursive action
        // reduced synchronously would use the previous state.
        currentState = it
        stateRelay.accept(currentState)
      }
      .let { o -> logger?.let { o.doOnNext { Logger.debug(logger, "New state emitted: $it") } } ?: o }
}
