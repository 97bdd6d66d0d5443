/*
 * Singleton exposing a start entry point that takes an Android Context.
 */
package startup

import android.content.Context

object StartupManager {
    fun start(context: Context) {
    }
}
