/*
 * Allows one action at a time. Submitting an action records it in a state relay and starts
 * Hw43ActionService. reportError clears that state and ends every waiting submitAndObserve stream:
 * the stream completes when the throwable is null and fails with it otherwise. Until reportError
 * runs, every further submission is rejected.
 */
package trip.hw43

import android.content.Context
import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.logging3.Logger2
import javax.inject.Singleton
import rx.extensions.doOnComplete as withAction
import rx.model.Optional
import rx.model.toOptional
import trip.hw43.service.Hw43ActionService

@Singleton
class Hw43ActionsDispatchInteractor(private val context: Context) {

  /**
   * Starts empty, so the first submission is accepted; an empty value means no action is running.
   */
  private val stateRelay = BehaviorRelay.createDefault<Optional<ActionsType>>(Optional.empty())
  private val errorRelay = PublishRelay.create<Optional<Throwable>>()

  // A reported error is rethrown into the stream
  private fun errorCompletable() =
      errorRelay.doOnNext { optional -> optional.component1()?.let { throw it } }.take(1).ignoreElements()

  private fun submitAction(actionsType: ActionsType): Boolean {
    // Rejects a new action while another is recorded; for example, ReactivateEngine submitted
    // during StartStopover returns false.
    if (checkNotNull(stateRelay.value).value != null) {
      Logger2.error(
        LogScope.HW43_ACTIONS, "Rejection actions ${actionsType.name} due to action already being " +
            "executed"
      )
      return false
    }
    Logger2.info(LogScope.HW43_ACTIONS, "Submitting actions ${actionsType.name}...")
    stateRelay.accept(actionsType.toOptional())
    context.startService(Hw43ActionService.createIntent(context))
    return true
  }

  fun observeState(): Observable<Optional<ActionsType>> = stateRelay.distinctUntilChanged()
  fun reportError(throwable: Throwable?) {
    // The state is cleared before the result is published, so a caller that reacts to it can
    // submit again right away.
    stateRelay.accept(Optional.empty())
    errorRelay.accept(throwable.toOptional())
  }

  fun submitAndObserve(actionsType: ActionsType): Completable =
      errorCompletable().withAction {
        if (submitAction(actionsType).not()) {
          throw ConcurrentActionException()
        }
      }

  class ConcurrentActionException : RuntimeException("Can't execute 2 actions at the same time")
}
