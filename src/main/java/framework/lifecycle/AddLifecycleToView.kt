/*
 * Forwards the lifecycle events of the activity that hosts a view to a LifecycledView's callbacks.
 * The activity is found by unwrapping the view's context. An observer registered on that
 * activity's lifecycle then maps each event to the matching callback.
 */
package framework.lifecycle

import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.LifecycleCallbacks as LifecycledView

fun View.addLifecycleToView(lifecycledView: LifecycledView) {
    findActivity(this).addLifecycleToActivity(lifecycledView)
}

fun ComponentActivity.addLifecycleToActivity(lifecycledView: LifecycledView) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // ON_ANY and any other event reach the empty else branch and call nothing.
            when (event) {
                Lifecycle.Event.ON_START -> lifecycledView.onStart()
                Lifecycle.Event.ON_STOP -> lifecycledView.onStop()
                Lifecycle.Event.ON_RESUME -> lifecycledView.onResume()
                Lifecycle.Event.ON_PAUSE -> lifecycledView.onPause()
                Lifecycle.Event.ON_CREATE -> lifecycledView.onCreate()
                Lifecycle.Event.ON_DESTROY -> lifecycledView.onDestroy()
                else -> {}
            }
        }
    })
}

private fun findActivity(view: View): ComponentActivity {
    var context = view.context
    // Unwrap context wrappers until the hosting activity is reached
    while (context !is ComponentActivity && context is ContextWrapper) {
        context = context.baseContext
    }
    // If unwrapping ends at a context that is not a ComponentActivity, this cast throws
    // ClassCastException.
    return context as ComponentActivity
}
