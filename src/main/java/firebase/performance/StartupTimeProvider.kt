package firebase.performance

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Starts the cold start trace as the process starts: the system creates content providers before
 * the application's onCreate. It serves no content.
 */
class StartupTimeProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        StartupTimeTracker.start(context ?: return false)
        // Runs after the messages already queued: a process started for an activity has created
        // it by then; one started for a service or a broadcast has not, and its later activities
        // are not a cold start.
        Handler(Looper.getMainLooper()).post(StartupTimeTracker.StartupFallbackTask)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
