/*
 * Runs the single pending HW43 action under a partial wake lock and reports the outcome back to
 * the dispatch interactor. start takes the lock and subscribes to a chain that reads the current
 * dispatch state once and sends its action. It reports the error or success and always ends by
 * calling the caller's callback. stop releases the lock and disposes the subscription, so it pairs
 * with start.
 */
package trip.hw43.service

import android.content.Context
import android.os.PowerManager
import androidUtils.LogScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import app.logging3.Logger2
import scopes.ServiceScope
import java.util.concurrent.TimeUnit
import rx.observers.subscribeStrictly
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractor

@ServiceScope
class Hw43ActionServiceDelegate(
  context: Context,
  private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
  private val hw43ActionsInteractor: Hw43ActionsInteractor
) {
  companion object {
    /**
     * The 30-second timeout lets the lock release itself if stop is never called.
     */
    private val WAKE_LOCK_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)
  }

  /**
   * A partial wake lock keeps the CPU running while the screen is off, so the Bluetooth commands
   * can finish.
   */
  private val wakeLock =
    (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
      PowerManager.PARTIAL_WAKE_LOCK,
      "AcmeMobility:Hw43ActionServiceDelegate"
    )

  /**
   * Holds the running subscription so that stop can cancel it. It is null before start and after
   * stop.
   */
  private var actionDisposable: Disposable? = null

  fun start(onActionFinished: () -> Unit) {
    wakeLock.acquire(WAKE_LOCK_TIMEOUT_MILLIS)
    // Runs the pending action, reports the outcome to the dispatch interactor and calls onActionFinished at the end.
    val dispatchAction = hw43ActionsDispatchInteractor.observeState()
      .firstOrError()
      .flatMapCompletable { (action) ->
        if (action != null) hw43ActionsInteractor.sendActions(action)
        else {
          // A missing action still lets the chain complete, so doOnComplete below also reports a
          // null error in this case.
          Logger2.warn(
            LogScope.HW43_SERVICE,
            "Service was started, but action was already gone - huh?"
          )
          Completable.complete()
        }
      }
      .doOnError {
        Logger2.log(
          LogScope.HW43_SERVICE,
          "Error while issuing commands, reporting back to dispatch interactor"
        )
        // The error is reported here and then swallowed by onErrorComplete, so the subscriber
        // never sees it.
        hw43ActionsDispatchInteractor.reportError(it)
      }
      .doOnComplete {
        Logger2.log(
          LogScope.HW43_SERVICE,
          "Successfully issued actions, reporting back to dispatch interactor"
        )
        // Reporting a null error marks the dispatch as successful.
        hw43ActionsDispatchInteractor.reportError(null)
      }
      .onErrorComplete()
      .doFinally {
        // doFinally also runs if the subscription is disposed, so a stop before the chain ends
        // still calls the callback.
        onActionFinished()
      }
    actionDisposable = dispatchAction.subscribeStrictly()
  }

  fun stop() {
    // The timed lock may already have expired. Releasing a lock that is not held throws, so it is
    // checked first.
    if (wakeLock.isHeld) wakeLock.release()
    actionDisposable?.dispose()
    actionDisposable = null
  }
}
