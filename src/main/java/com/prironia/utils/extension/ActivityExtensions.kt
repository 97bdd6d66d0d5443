/*
 * Activity and Context helpers for window layout, activity-result callbacks, system-bar padding
 * and enter transitions. The three register functions all go through registerResultIntentCallback,
 * which splits each ActivityResult into its result code and data intent via dispatchResult before
 * calling the handler. applySystemBarsPadding acts only from Android Q on, while enableEdgeToEdge
 * adjusts legacy flags only below Q.
 */
package com.prironia.utils.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import sysalio.velbetia.sdk.context.ContextExtensions
import sysalio.velbetia.sdk.e.b
import sysalio.velbetia.sdk.f.d
import sysalio.velbetia.sdk.k1.g0
import sysalio.velbetia.sdk.x1.a

fun Activity.enableEdgeToEdge() {
    g0.a(window, false)
    // Below Q, only the SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION bit is cleared; ANDing with its
    // inverse keeps every other visibility flag already set.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        window.decorView.systemUiVisibility =
          window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv()
    }
}

/**
 * Walks the baseContext chain of wrappers until an Activity turns up, and throws if the chain ends
 * at a context that is neither an Activity nor a ContextWrapper.
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("Context is not an activity")
}

fun ComponentActivity.registerResultCallback(resultHandler: () -> Unit): b<Intent> {
    return registerResultIntentCallback { _, _ -> resultHandler() }
}

fun ComponentActivity.registerResultCodeCallback(resultHandler: (resultCode: Int) -> Unit): b<Intent> {
    return registerResultIntentCallback { resultCode, _ -> resultHandler(resultCode) }
}

/**
 * registerForActivityResult must run before the activity reaches STARTED, so call this during
 * creation and keep the returned value for later launches.
 */
fun ComponentActivity.registerResultIntentCallback(resultHandler: (resultCode: Int, intent: Intent?) -> Unit): b<Intent> {
    val resultLauncher = registerForActivityResult(d()) { result ->
        resultHandler.dispatchResult(result)
    }

    return resultLauncher
}

private fun ((resultCode: Int, intent: Intent?) -> Unit).dispatchResult(result: ActivityResult) {
    // The data intent may be null, so handlers must accept a null intent.
    val resultCode = result.resultCode
    val intent = result.data

    this(resultCode, intent)
}

fun Activity.applySystemBarsPadding() {
    // Before Q no listener is installed and padding stays untouched.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
    ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { v, insets ->
        applyWindowInsets(v, insets)
    }
}

private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val systemBarInsets = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
    // Left, top and right padding are kept; only the bottom padding is replaced, taken from the
    // insets' d field.
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBarInsets.d)
    // The returned insets are built fresh with only the system-bar type set, so other inset types
    // from the incoming value are not passed on.
    return WindowInsetsCompat.Builder()
      .b(WindowInsetsCompat.Type.systemBars(), systemBarInsets)
      .build()
}

fun Activity.applyEnterTransition(transitionRes: Int, duration: Long = 350) {
    val window = window
    val slideOut = ContextExtensions.getTransitionInflater(this)
      .inflateTransition(transitionRes)
          .apply {
            // Duration is in milliseconds, defaulting to 350.
            this.duration = duration
            interpolator = a()
        }

    window.enterTransition = slideOut
}
