/*
 * Removes the named log database through Context.deleteDatabase when deleteLogDatabase is called.
 */
package app.logging2

import android.content.Context

class LogDatabaseCleaner(
    private val context: Context
) {

    fun deleteLogDatabase() {
        context.deleteDatabase("ShareNowLog.db")
    }

    private companion object
}
