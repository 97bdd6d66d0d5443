/*
 * Extension helpers for ViewBinding that read the root view's context, set the root as a dialog's
 * content, and supply a property delegate. The delegate binds an activity's binding when that
 * activity's lifecycle reaches creation.
 */
package com.prironia.utils.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

fun <T: ViewBinding> T.contextOf(): Context {
    return this.root.context
}

/**
 * Returns the same binding, so the call can be chained straight after inflation.
 */
fun <T: ViewBinding> T.attachToDialog(dialog: Dialog): T {
    dialog.setContentView(root)

    return this
}

/**
 * Usage example inside the AppCompatActivity:
 * ```
 * private val viewBinding: ActivityBinding by lifecycleBinding(ActivityBinding::inflate)
 * ```
 */
fun <T : ViewBinding> AppCompatActivity.lifecycleBinding(
        inflater: (LayoutInflater) -> T
): ReadOnlyProperty<AppCompatActivity, T> {
    val binding = ViewBindingProperty(inflater)

    // The delegate is built during property initialization, so this observer is registered before
    // the activity's create event fires.
    this.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(lifecycleOwner: LifecycleOwner) {
            binding.bind(this@lifecycleBinding)
            // The observer removes itself after the first create event, so bind runs once per
            // activity instance.
            this@lifecycleBinding.lifecycle.removeObserver(this)
        }
    })

    return binding
}
