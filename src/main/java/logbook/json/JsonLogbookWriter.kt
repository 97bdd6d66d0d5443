/*
 * Writes log entries as one JSON object per line into a size-rotated file set managed by
 * java.util.logging. start() must be called once to create the named Logger and attach a
 * FileHandler; until then write() drops every entry. write() filters by the persisted diagnostic
 * level and builds a StoredLogEntry on the caller's thread. It then posts the entry to logHandler,
 * whose thread serialises it with Moshi and passes it to the Logger.
 */
package logbook.json

import android.os.Handler
import com.squareup.moshi.Moshi
import kotlin.Lazy
import diagnostics.DiagnosticFlagsProvider
import diagnostics.PersistedLogLevelFlag
import javax.inject.Singleton
import log.loggers.json.StoredLogEntry
import logbook.LogbookLogLevel
import app.logging3.LogScope2 as LogScope
import app.logging3.LogWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

@Singleton
class JsonLogbookWriter(
    private val jsonLogFileProvider: JsonLogFileProvider,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val moshi: Lazy<Moshi>,
    private val logHandler: Handler
) : LogWriter {
    /**
     * Stays null until start() runs; write() and flush() both treat null as not started and
     * return.
     */
    private var logger: Logger? = null

    private class SingleLineFormatter : Formatter() {
        override fun format(record: LogRecord): String {
            // Only the message, already a JSON string, plus a newline is written, so each file
            // line holds one entry that LogEntryReader parses line by line.
            return "${record.message}\n"
        }
    }

    private fun configureFileHandler(logger: Logger) {
        val fileName = jsonLogFileProvider.currentLogFile().absolutePath
        // The name has no %g, so with a count of 5 FileHandler appends a generation suffix (.0 to
        // .4) and rotates once a file reaches 3 MiB, keeping about 15 MiB at most.
        val fileHandler = FileHandler(fileName, LOG_BYTES_LIMIT, LOG_FILES_LIMIT)
        fileHandler.formatter = SingleLineFormatter()

        logger.addHandler(fileHandler)
    }

    override fun write(
        threadName: String,
        level: LogbookLogLevel,
        scope: LogScope,
        message: String,
        throwable: Throwable?
    ) {
        val activeLogger = logger ?: return

        val diagnosticLevel = diagnosticFlagsProvider.readFlag(PersistedLogLevelFlag)
        // Compares by LogbookLogLevel ordering; the !! throws if the flag read returns null.
        if (level < diagnosticLevel!!) {
            return
        }

        val stackTrace =
            throwable?.let {
                val stringWriter = StringWriter()
                it.printStackTrace(PrintWriter(stringWriter))
                stringWriter.toString()
            }

        // Taken on the caller's thread, so it records when write() ran, not when the handler
        // thread writes the entry.
        val timestamp = Date().time

        val logEntry = StoredLogEntry(
            threadName, level.shortCharName, scope.qualifiedName(),
            message, stackTrace, timestamp
        )

        // post with the logHandler to a thread with a looper before writing
        logHandler.post { writeEntry(logEntry, activeLogger) }
    }

    fun start() {
        val activeLogger = logger
        if (activeLogger != null) {
            // Logger.getLogger returns the same Logger for the same name, so a second start()
            // would attach another FileHandler; it throws instead.
            throw IllegalStateException("JsonFileLogbookWriter is being initialized twice!")
        }

        // FileHandler cannot open its file unless the directory already exists.
        jsonLogFileProvider.ensureLogDirectory()


        val logger = Logger.getLogger(FILE_LOGGER_NAME)
        logger.level = Level.ALL

        configureFileHandler(logger)

        // Keeps records away from parent handlers such as the root console handler, so entries
        // reach only the file.
        logger.useParentHandlers = false

        this.logger = logger
    }

    private fun writeEntry(logEntry: StoredLogEntry, activeLogger: Logger) {
        // Moshi is first resolved here, on the handler's thread, when the first entry is written.
        val adapter = moshi.value.adapter(StoredLogEntry::class.java)
        val contents = adapter.toJson(logEntry)

        activeLogger.log(Level.INFO, contents)
    }

    fun flush() {
        val logger = logger ?: return

        // Flushes only FileHandlers; before start() the early return makes this a no-op.
        logger
            .handlers
            ?.filterIsInstance<FileHandler>()
            ?.forEach { it.flush() }
    }

    private companion object {
        private const val LOG_FILES_LIMIT = 5
        private const val LOG_BYTES_LIMIT = 3 * 1024 * 1024

        private const val FILE_LOGGER_NAME = "JSON_LOGBOOK_WRITE"
    }
}
