/*
 * Shows toasts through the application context, so no toast holds a caller's activity. Plain
 * helpers show the toast at once on the calling thread. Scoped helpers show it only when the
 * companion's enabled flag is on and the scope is in enabledScopes, prefix the scope name and move
 * to the main thread when needed.
 */
package com.prironia.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

@SuppressLint("ToastUsage")
class ToastWrapper(private val context: Context) {

    fun showToast(@StringRes stringRes: Int) {
        Toast.makeText(context.applicationContext, stringRes, Toast.LENGTH_LONG).show()
    }

    companion object {
        private var enabled = false
        private var enabledScopes: Set<ToastWrapper.Scope> = emptySet()

        /**
         * Example: scope WEB_VIEW with message "loaded" displays "[WEB_VIEW] loaded". Off the main
         * thread the call is re-posted through showScopedLongToast, so the flags are checked again
         * on the main thread and the toast is long whatever duration was asked.
         */
        private fun showScopedToast(context: Context, message: String, scope: ToastWrapper.Scope, duration: Int) {
            if (enabled && enabledScopes.contains(scope)) {
                if (isOnMainThread()) {
                    Toast.makeText(context.applicationContext, "[${scope.name}] $message", duration).show()
                } else {
                    postToMainThread(Runnable { showScopedLongToast(context, message, scope) })
                }
            }
        }

        /**
         * A thread without a looper gets null here, which counts as not the main thread.
         */
        private fun isOnMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        /**
         * Creates a new Handler on the main looper on each call, and the runnable runs after the
         * main thread's current work.
         */
        private fun postToMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).post(runnable)
        }

        fun showScopedShortToast(context: Context, message: String, scope: ToastWrapper.Scope) {
            showScopedToast(context, message, scope, Toast.LENGTH_SHORT)
        }

        fun showScopedLongToast(context: Context, message: String, scope: ToastWrapper.Scope) {
            showScopedToast(context, message, scope, Toast.LENGTH_LONG)
        }

        fun showShortToast(context: Context, @StringRes textId: Int) {
            Toast.makeText(context.applicationContext, textId, Toast.LENGTH_SHORT).show()
        }

        fun showShortToast(context: Context, message: String) {
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        }

        fun showLongToast(context: Context, @StringRes textId: Int) {
            Toast.makeText(context.applicationContext, textId, Toast.LENGTH_LONG).show()
        }

        fun showLongToast(context: Context, message: String) {
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }

    enum class Scope {
        WEB_VIEW, COW, APP_REVIEW, PERMISSION_TOKEN, BLE_CONNECTION, INVERS_BLE, HW43_BLE, BMW_SDK_PROVISIONING, EVENTS_HISTORIZATION, VEHICLE_EVENT, VEHICLE_PANEL;

        companion object
    }
}
