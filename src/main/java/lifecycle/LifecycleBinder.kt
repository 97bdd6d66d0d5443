package lifecycle

import android.view.View
import framework.lifecycle.addLifecycleToView

/**
 * Binds a view's [LifecycleCallbacks] to the lifecycle of the activity that hosts the view.
 */
object LifecycleBinder {
    fun bind(lifecycleOwner: View, lifecycleCallbacks: LifecycleCallbacks) {
        lifecycleOwner.addLifecycleToView(lifecycleCallbacks)
    }
}
