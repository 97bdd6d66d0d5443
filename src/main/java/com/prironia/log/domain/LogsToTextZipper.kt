/*
 * Writes stored log entries as plain text into a zip archive. Each entry becomes one UTF-8 line
 * holding its level, a value from f.a, thread name, scope, message and any stack trace. The
 * archive sits in the app's external files directory, is named after the package, and holds one
 * entry of the same name. The logbook flush is chained ahead of reading entries from the provider,
 * and the callback overload turns the finished file into a content uri through FileProvider.
 */
package com.prironia.log.domain

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import sysalio.velbetia.sdk.bd.f
import sysalio.velbetia.sdk.dd.b
import sysalio.velbetia.sdk.dd.e
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import com.prironia.log.loggers.json.StoredLogEntry
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeSingleStrictly
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes the stored log entries as text into a zip file.
 */
class LogsToTextZipper(private val context: Context,
                       private val jsonLogEntriesProvider: e,
                       private val jsonFileLogbookWriter: b,
                       private val ioScheduler: u,
                       private val mainScheduler: u) {

    /**
     * Flushes the json logbook on the io scheduler.
     */
    private fun flushLogs() = a.x {
            jsonFileLogbookWriter.d()
        }.N(ioScheduler)

    private fun formatLogEntry(logEntry: StoredLogEntry) = with(logEntry) {
        var message = "$level: [${f.a(this)}] " +
                "[$threadName] [$scope] $message"

        // The stack trace is appended after a space only when it is present.
        stackTrace?.let {
            message += " $stackTrace"
        }

        // The trailing newline keeps each entry on its own line in the output.
        message += "\n"
        return@with message
    }

    private fun zipLogsToFile(logs: List<StoredLogEntry>): v<File> {

        val zipFileObservable = v.A {
                val packageName = context.packageName
                // The name is fixed, so each run replaces the previous zip.
                val destination = File(context.getExternalFilesDir(null), "$packageName.zip")
                val fileOutputStream = FileOutputStream(destination)
                val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
                val zipOutputStream = ZipOutputStream(bufferedOutputStream)
                zipOutputStream.putNextEntry(ZipEntry("$packageName.log"))

                logs.forEach { logEntry ->
                    zipOutputStream.write(formatLogEntry(logEntry).toByteArray(Charset.forName("UTF-8")))
                }

                // Closing the zip stream also flushes and closes the buffered and file streams
                // beneath it.
                zipOutputStream.closeEntry()
                zipOutputStream.close()
                return@A destination
            }

        return zipFileObservable
    }

    /**
     * The authority must match a FileProvider declared in the manifest whose paths cover this
     * directory; otherwise getUriForFile throws IllegalArgumentException.
     */
    private fun toOptionalUri(authority: String, file: File) =
            FileProvider.getUriForFile(context, authority, file).toOptional()

    /**
     * Flushes the logs and zips them into a file.
     */
    fun zipLogs(): v<File> = flushLogs()
            .i(jsonLogEntriesProvider
                    .b()
                    .v { zipLogsToFile(it) }
                    .G(mainScheduler))

    /**
     * Zips the logs and passes a content uri of the zip file to [onComplete].
     */
    fun zipLogs(authority: String, onComplete: (Uri?) -> Unit) {
        zipLogs()
                .D {
                    val uri = toOptionalUri(authority, it)
                    return@D uri
                }.subscribeSingleStrictly { onComplete(it.value) }
    }
}
