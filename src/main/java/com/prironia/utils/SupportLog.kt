/*
 * Writes support messages to rotating files in the app's cache directory and bundles them into one
 * shareable zip. The enable call must come first: it sets the file-name prefix and creates a
 * FileHandler-backed Logger, and until then log does nothing and exportLogs throws. Each message
 * becomes a timestamped line with an upper-case scope, is passed to the handler unchanged and is
 * also echoed to AppLog. Export reads the files matching the prefix, oldest first, and
 * concatenates them into a single zip entry. That zip lives in external files storage and is
 * returned as a FileProvider URI.
 */
package com.prironia.utils

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * SupportLog writes support related messages to rolling files in the cache directory.
 *
 * The files are rotated automatically, so old messages get deleted eventually. They can be
 * exported as a single zip file through [exportLogs].
 */
object SupportLog {
    /**
     * Area that a support message relates to.
     */
    @Keep
    enum class Scope {
        AUTH, OPEN_API, COW, COW_INTERNAL, LOGIN, HTTP, SCREEN, REVALIDATION,
        RENTAL, REGION, RESERVATION, CREDITS, MAP, LOGIC, LIFECYCLE, IBM_PUSH,
        NETVERIFY, FLEX_PRICE
    }

    /**
     * Set to "<appName>.txt" by setUpLogger; it serves as the rotation-file prefix, the filter
     * prefix and the zip entry name, and reading it before enable throws.
     */
    private lateinit var LOG_FILE: String

    /**
     * Pattern yields a bracketed month-day and millisecond time followed by a trailing space,
     * which separates it from the scope.
     */
    private val timestampFormat = SimpleDateFormat("[MM-dd HH:mm:ss.SSS] ", Locale.US)

    private var logger: Logger? = null
    private var loggingEnabled: Boolean = false

    private class MessageFormatter : Formatter() {
        /**
         * Returns the record text unchanged, because formatMessage already adds the timestamp and
         * trailing newline.
         */
        override fun format(r: LogRecord): String = r.message
    }

    @JvmStatic
    fun exportLogs(context: Context, forFileProviderAuthority: String): Uri {
        if (!loggingEnabled) {
            throw IllegalStateException("Support logs are disabled. Please enable them first")
        }
        // Files are ordered oldest first so the concatenated entry reads chronologically.
        val fileList = listLogFiles(context)
        // save with given file name
        val file = File(context.getExternalFilesDir(null), "$LOG_FILE.zip")

        with(ZipOutputStream(file.outputStream().buffered())) {
            // Every log file streams into this one entry, so the zip holds a single merged text
            // file.
            putNextEntry(ZipEntry(LOG_FILE))
            fileList.forEach { it ->
                it.inputStream().buffered(2048).let {
                    val buffer = ByteArray(2048)

                    while (true) {
                        // Writes only the bytes actually read, since the final chunk is usually
                        // shorter than 2048; -1 marks end of file.
                        val read = it.read(buffer, 0, 2048)
                        if (read == -1) {
                            break
                        }

                        write(buffer, 0, read)
                    }
                    it.close()
                }
            }
            closeEntry()
            close()
        }

        return FileProvider.getUriForFile(context, forFileProviderAuthority, file)
    }

    @JvmStatic
    fun enable(context: Context, appName: String) {
        // Repeat calls return early, so only one handler is ever attached.
        if (loggingEnabled) return
        setUpLogger(context, appName)
        loggingEnabled = true
    }

    @JvmStatic
    fun log(scope: Scope, message: String) {
        if (!loggingEnabled || logger == null) {
            /* Log only if requested */ return
        }

        val support = formatMessage(scope.name, message)

        // Level.ALL passes the logger's ALL threshold, so every message reaches the file.
        logger?.log(LogRecord(Level.ALL, support))

        AppLog.info(String.format(Locale.US, "SupportLog added: %s", support))
    }

    @JvmStatic
    fun listLogFiles(context: Context): Array<File> {
        // The !! throws if listFiles returns null, for example when the directory cannot be read.
        return getCacheDir(context).listFiles(LogFileFilter)!!
                .apply {
                    sortWith(ModifiedTimeComparator)
                }
    }

    private fun setUpLogger(context: Context, appName: String) {
        try {
            LOG_FILE = "$appName.txt"

            val dir = getCacheDir(context)
            val fileName = File(dir, "$LOG_FILE.%g").toString()

            // Here %g is the generation number: at most two files of 524288 bytes each. Appending
            // keeps earlier content across restarts, and once both are full the oldest generation
            // is overwritten.
            val logHandler = FileHandler(fileName, 512 * 1024, 2, true)
            logHandler.formatter = MessageFormatter()

            // create logger
            logger = Logger.getLogger(SupportLog::class.java.simpleName).apply {
                level = Level.ALL
                addHandler(logHandler)
            }

            AppLog.info("SupportLog logger has been setup")
        } catch (ex: IOException) {
            loggingEnabled = false
            AppLog.error("Failed to setup SupportLog logger", ex)
        }
    }

    private fun getCacheDir(context: Context): File = context.cacheDir

    private fun formatMessage(scope: String, message: String) =
            String.format("%s %S %s\n", timestampFormat.format(Date()), scope, message)

    private object ModifiedTimeComparator : Comparator<File> {
        override fun compare(f1: File, f2: File) =
                f1.lastModified().compareTo(f2.lastModified())
    }

    private object LogFileFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // Matches the rotation files such as "<appName>.txt.0" and "<appName>.txt.1"; the
            // exported zip is in a different directory and is not picked up.
            return name.startsWith(LOG_FILE)
        }
    }
}
