/*
 * Finishes the activity when the focus stream emits CloseApp. The subscription is made in onStart
 * and disposed in onStop, so it is live only while the activity is started.
 */
package activity

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Predicate
import map.focus.CloseApp
import map.focus.FocusChange
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import scopes.Injectable

@Injectable
class SubscribeToAppClosing(
  private val focusChangeInteractor: FocusChangeInteractor,
  private val mainThread: Scheduler
) : LifecycleHook.LifecycleHookBase() {

  override fun onStop(context: BaseActivity) {
    // Disposes the subscription registered in onStart, so each start and stop pair leaves none
    // behind.
    disposeAll()
  }

  override fun onStart(context: BaseActivity) {
    focusChangeInteractor
        .getFocusChanges()
        .filter(CloseAppFilter)
        .observeOn(mainThread)
        .subscribeStrictlyObservable { context.finish() }
        .autoDispose("onStart")
  }

  private object CloseAppFilter : Predicate<FocusChange> {
    /**
     * Compared by reference, so only that exact instance passes.
     */
    override fun test(t: FocusChange): Boolean = t === CloseApp
  }
}
