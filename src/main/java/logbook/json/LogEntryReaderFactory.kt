/*
 * Dagger factory for LogEntryReader that keeps a Provider for each of the three dependencies. It
 * resolves them only in get() and hands them to createReader in constructor order. create() just
 * wraps the providers.
 */
package logbook.json

import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Scheduler
import kotlin.Lazy
import dagger.internal.Factory
import javax.inject.Provider

class LogEntryReaderFactory(
    private val jsonLogFileProvider: Provider<JsonLogFileProvider>,
    private val moshi: Provider<Lazy<Moshi>>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<LogEntryReader> {
    /**
     * Each call returns a new reader; the Lazy<Moshi> is passed through without building Moshi.
     */
    override fun get(): LogEntryReader {
        return createReader(
            jsonLogFileProvider.get(),
            moshi.get(),
            ioScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            jsonLogFileProvider: Provider<JsonLogFileProvider>,
            moshi: Provider<Lazy<Moshi>>,
            ioScheduler: Provider<Scheduler>
        ): LogEntryReaderFactory {
            return LogEntryReaderFactory(
                jsonLogFileProvider,
                moshi,
                ioScheduler
            )
        }

        /**
         * Builds a reader directly from already resolved values, without going through Providers.
         */
        fun createReader(
            jsonLogFileProvider: JsonLogFileProvider,
            moshi: Lazy<Moshi>,
            ioScheduler: Scheduler
        ): LogEntryReader {
            return LogEntryReader(
                jsonLogFileProvider,
                moshi,
                ioScheduler
            )
        }
    }
}
