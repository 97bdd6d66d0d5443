/*
 * Shows Android toasts, always passing the application context. The instance method uses the
 * injected context, while the companion functions take a Context on each call. Scoped toasts go
 * through showScoped, which shows one only when isEnabled is true and the Scope is in
 * allowedScopes. It prefixes the text with the scope name and reposts itself to the main looper
 * when called from another thread. The plain helpers show unconditionally and ignore scopes.
 */
package commonutils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.CheckResult
import javax.inject.Singleton

@SuppressLint("ToastUsage")
@Singleton
@Suppress("unused")
class ToastWrapper(private val context: Context) {

    /**
     * Tags scoped toasts; the name appears in brackets before the text, e.g. "[APP_REVIEW] Review:
     * In-app review finished".
     */
    enum class Scope {
        WEB_VIEW,
        COW,
        APP_REVIEW,
        PERMISSION_TOKEN,
        BLE_CONNECTION,
        INVERS_BLE,
        BMW_SDK_PROVISIONING,
        EVENTS_HISTORIZATION,
        VEHICLE_EVENT,
        VEHICLE_PANEL
        ;

        companion object {
        }
    }

    fun showLongToast(stringRes: Int) {
        return Toast.makeText(context.applicationContext, stringRes, Toast.LENGTH_LONG).show()
    }

    companion object {

        /**
         * Together with allowedScopes, this gates every scoped toast; the plain helpers ignore
         * both.
         */
        private var isEnabled: Boolean = false

        private var allowedScopes: Set<Scope> = emptySet()

        @CheckResult
        private fun isOnMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        private fun postToMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).post(runnable)
        }

        private fun showScoped(context: Context, text: String, scope: Scope, duration: Int) {
            if (!isEnabled || scope !in allowedScopes) return
            // Toasts are shown on the main thread only
            if (isOnMainThread().not()) {
                // The reposted runnable calls showScopedLong, so an off-thread call shows a long
                // toast whatever duration was requested, and the gate is checked again on the main
                // thread.
                postToMainThread(showScopedRunnable(context, text, scope))
                return
            }
            Toast.makeText(context.applicationContext, "[${scope.name}] $text", duration).show()
        }

        fun showScopedShort(context: Context, text: String, scope: Scope) =
            showScoped(context, text, scope, Toast.LENGTH_SHORT)

        fun showScopedLong(context: Context, text: String, scope: Scope) =
            showScoped(context, text, scope, Toast.LENGTH_LONG)


        fun show(context: Context, text: String, scope: Scope) = showScopedShort(context, text, scope)

        fun show(context: Context, stringRes: Int) = showShortToast(context, stringRes)

        private fun showScopedRunnable(context: Context, text: String, scope: Scope) = Runnable {
            showScopedLong(context, text, scope)
        }

        fun showShortToast(context: Context, stringRes: Int) {
            return Toast.makeText(context.applicationContext, stringRes, Toast.LENGTH_SHORT).show()
        }

        fun showShortText(context: Context, text: String) {
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }

        fun showLongToast(context: Context, stringRes: Int) {
            return Toast.makeText(context.applicationContext, stringRes, Toast.LENGTH_LONG).show()
        }

        fun showLongText(context: Context, text: String) {
            return Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
        }

    }
}
