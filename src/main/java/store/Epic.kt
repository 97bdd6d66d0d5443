package store

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * An Epic is a state management pattern used to _dispatch_ new **Actions**.
 *
 * Actions can be dispatched directly, produced by action creators,
 * or produced recursively by using the latest State as the seed.
 *
 * @param State State to listen to changes
 * @param Action Action to listen to changes
 * @param actionCreators Action Creators provide way to observe incoming Actions
 * @param recursiveActionCreators Recursive Action Creators provide way to observe incoming Actions
 * along with latest State as the seed.
 */
abstract class Epic<State : Any, Action : Any>(
    private val actionCreators: List<() -> Observable<Action>> = emptyList(),
    private val recursiveActionCreators: List<(state: Observable<State>) -> Observable<Action>> = emptyList()
) {
  /**
   * A PublishRelay keeps no history, so actions dispatched before mergeActions is subscribed are
   * never delivered.
   */
  private val actionRelay = PublishRelay.create<Action>()

  fun dispatch(action: Action) {
    actionRelay.accept(action)
  }

  /**
   * Creators are invoked anew on each call, so every call builds fresh streams; relayed actions
   * are shared across calls.
   */
  fun mergeActions(recursiveState: Observable<State>): Observable<Action> {
    return Observable.merge(
        actionCreators.map {
          it.invoke()
        } + recursiveActionCreators.map {
          it.invoke(recursiveState)
        } + actionRelay
    )
  }
}
