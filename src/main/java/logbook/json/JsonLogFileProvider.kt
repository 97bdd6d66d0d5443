/*
 * Locates the JSON log files in a subdirectory of the app's private files directory. The writer
 * opens its rotating file set at currentLogFile(), and the reader lists everything in
 * logDirectory() except lock files. ensureLogDirectory() must run before a file is opened there.
 */
package logbook.json

import android.content.Context
import javax.inject.Singleton
import java.io.File

@Singleton
class JsonLogFileProvider(private val context: Context) {
    private fun isNotLockFile(file: File): Boolean {
        return !file.name.contains(".lck")
    }

    fun listLogFiles(): List<File> {
        // Yields an empty list when listFiles() returns null, for example when the directory does
        // not exist yet.
        return logDirectory().listFiles { it ->
            isNotLockFile(it)
        }?.toList() ?: listOf()
    }

    fun currentLogFile(): File {
        val logDirectory = logDirectory()
        val fileName = "${context.packageName}$FILE_EXT"
        return File(logDirectory, fileName)
    }

    fun logDirectory(): File {
        return File(context.filesDir, FILE_DIR)
    }

    fun ensureLogDirectory() {
        logDirectory().mkdirs()
    }

    private companion object {
        private const val FILE_DIR = "sn_logs"

        private const val FILE_EXT = ".log"
    }
}
