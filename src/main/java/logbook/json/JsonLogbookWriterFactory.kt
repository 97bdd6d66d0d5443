/*
 * Dagger factory for JsonLogbookWriter that holds one Provider per constructor dependency. get()
 * resolves all four and passes them to createWriter, which calls the constructor in the same
 * order. create() only wraps the providers; nothing is resolved until get().
 */
package logbook.json

import android.os.Handler
import com.squareup.moshi.Moshi
import kotlin.Lazy
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.Factory
import javax.inject.Provider

class JsonLogbookWriterFactory(
    private val jsonLogFileProvider: Provider<JsonLogFileProvider>,
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val logHandler: Provider<Handler>
) : Factory<JsonLogbookWriter> {
    /**
     * Each get() returns a new writer with its own null logger field, so start()'s twice-check
     * applies per instance, not across instances.
     */
    override fun get(): JsonLogbookWriter {
        return createWriter(
            jsonLogFileProvider.get(),
            diagnosticFlagsProvider.get(),
            moshi.get(),
            logHandler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            jsonLogFileProvider: Provider<JsonLogFileProvider>,
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            moshi: Provider<Lazy<Moshi>>,
            logHandler: Provider<Handler>
        ): JsonLogbookWriterFactory {
            return JsonLogbookWriterFactory(
                jsonLogFileProvider,
                diagnosticFlagsProvider,
                moshi,
                logHandler
            )
        }

        fun createWriter(
            jsonLogFileProvider: JsonLogFileProvider,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            moshi: Lazy<Moshi>,
            logHandler: Handler
        ): JsonLogbookWriter {
            return JsonLogbookWriter(
                jsonLogFileProvider,
                diagnosticFlagsProvider,
                moshi,
                logHandler
            )
        }
    }
}
