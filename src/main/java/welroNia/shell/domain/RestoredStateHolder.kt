/*
 * Passes a restored state to one callback, or buffers the latest state until a callback
 * subscribes. Whichever of deliver and subscribe hands the state over also clears the buffer.
 */
package welroNia.shell.domain

import javax.inject.Singleton
import welroNia.shell.data.WelroNiaShellFlowRestoredState

@Singleton
public class RestoredStateHolder {
  private var pendingState: WelroNiaShellFlowRestoredState? = null

  private var callback: ((WelroNiaShellFlowRestoredState) -> Unit)? = null

  fun deliver(state: WelroNiaShellFlowRestoredState) {
    pendingState = state
    callback?.let {
      it.invoke(state)
      pendingState = null
    }
  }

  /**
   * Passing null unsubscribes. A later deliver then stays pending until the next non-null
   * subscribe.
   */
  fun subscribe(newValue: ((WelroNiaShellFlowRestoredState) -> Unit)?) {
    callback = newValue
    if (newValue != null) {
      pendingState?.let {
        newValue.invoke(it)
        pendingState = null
      }
    }
  }
}
