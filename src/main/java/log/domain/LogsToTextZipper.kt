/*
 * Exports stored log entries as one plain-text file inside a zip in the app's external files
 * directory, then hands back a content Uri. The writer's flush runs first on ioScheduler, then the
 * entries are read, each is formatted as a line and written into the zip, and the resulting file
 * is delivered on mainScheduler. zipLogs turns that file into a FileProvider Uri for its callback.
 */
package log.domain

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import log.loggers.json.StoredLogEntry
import logbook.json.JsonLogbookWriter
import logbook.json.LogEntryReader
import rx.model.toOptional
import rx.observers.subscribeStrictly

class LogsToTextZipper constructor(
    private val context: Context,
    private val jsonLogEntriesProvider: LogEntryReader,
    private val jsonFileLogbookWriter: JsonLogbookWriter,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
) {
    /**
     * getZippedLogs reads the entries only after this flush completes.
     */
    private fun clearLogsAsync(): Completable {
        return Completable.fromAction { jsonFileLogbookWriter.flush() }.subscribeOn(ioScheduler)
    }

    private fun formatLogEntry(entry: StoredLogEntry): String {
        // Gives a line like "ERROR: [time] [main] [Net] failed trace". The stack trace follows a
        // space only when it is non-null, and every line ends with a newline.
        return "${entry.level}: [${entry.humanReadableTime()}] [${entry.threadName}] [${entry.scope}] ${entry.message}${entry.stackTrace?.let { " $it" } ?: ""}\n"
    }

    private fun zipLogEntries(logs: List<StoredLogEntry>): Single<File> {
        return Single.fromCallable {
            val packageId = context.packageName
            // The name is fixed per package, so each export overwrites the previous zip.
            val file = File(context.getExternalFilesDir(null), "$packageId.zip")
            val stream = FileOutputStream(file)
            val bufferedOutputStream = BufferedOutputStream(stream)
            val zipOutputStream = ZipOutputStream(bufferedOutputStream)

            // The zip holds a single entry, named after the package, that contains every formatted
            // line.
            zipOutputStream.putNextEntry(ZipEntry("$packageId.log"))
            logs.forEach {
                val buffer = formatLogEntry(it)
                    .toByteArray(Charset.forName("UTF-8"))
                zipOutputStream.write(buffer)
            }
            zipOutputStream.closeEntry()
            // Closing finishes the zip and also closes the buffered and file streams beneath it.
            zipOutputStream.close()

            file
        }
    }

    fun getZippedLogs(): Single<File> {
        // read() is subscribed only after flush has completed on ioScheduler.
        return clearLogsAsync().andThen(
            jsonLogEntriesProvider
                .read()
                .flatMap { logs -> zipLogEntries(logs) }
                .observeOn(mainScheduler)
        )
    }

    /**
     * authority must match a FileProvider whose paths cover the external files directory.
     * Otherwise getUriForFile throws.
     */
    fun zipLogs(
        authority: String,
        onComplete: (Uri?) -> Unit
    ) {
        getZippedLogs()
            .map { file ->
                FileProvider.getUriForFile(context, authority, file).toOptional()
            }
            .subscribeStrictly(
                onSuccess = { onComplete(it.value) },
            )
    }
}
