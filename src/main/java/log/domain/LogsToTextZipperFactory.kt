/*
 * Builds LogsToTextZipper instances from Providers of each dependency, in the style of a Dagger
 * Factory. get resolves every provider on each call and builds a new zipper through createZipper.
 * Both schedulers share the type Provider<Scheduler>, so passing them in the wrong order compiles
 * without error but swaps the I/O thread and the delivery thread.
 */
package log.domain

import android.content.Context
import dagger.internal.Factory
import logbook.json.JsonLogbookWriter
import logbook.json.LogEntryReader
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class LogsToTextZipperFactory constructor(
    private val context: Provider<Context>,
    private val jsonLogEntriesProvider: Provider<LogEntryReader>,
    private val jsonFileLogbookWriter: Provider<JsonLogbookWriter>,
    private val ioScheduler: Provider<Scheduler>,
    private val mainScheduler: Provider<Scheduler>,
) : Factory<LogsToTextZipper> {

    /**
     * Each call creates a new zipper, but whether the providers return shared instances depends on
     * their bindings.
     */
    override fun get(): LogsToTextZipper {
        return createZipper(
            context.get(),
            jsonLogEntriesProvider.get(),
            jsonFileLogbookWriter.get(),
            ioScheduler.get(),
            mainScheduler.get(),
        )
    }

    companion object {
        /**
         * Lets Java callers call create directly on the class, without going through Companion.
         */
        @JvmStatic
        fun create(
            context: Provider<Context>,
            jsonLogEntriesProvider: Provider<LogEntryReader>,
            jsonFileLogbookWriter: Provider<JsonLogbookWriter>,
            ioScheduler: Provider<Scheduler>,
            mainScheduler: Provider<Scheduler>,
        ): LogsToTextZipperFactory = LogsToTextZipperFactory(
            context,
            jsonLogEntriesProvider,
            jsonFileLogbookWriter,
            ioScheduler,
            mainScheduler,
        )

        /**
         * The argument order must match the constructor, above all for the two schedulers.
         */
        fun createZipper(
            context: Context,
            jsonLogEntriesProvider: LogEntryReader,
            jsonFileLogbookWriter: JsonLogbookWriter,
            ioScheduler: Scheduler,
            mainScheduler: Scheduler,
        ): LogsToTextZipper = LogsToTextZipper(
            context,
            jsonLogEntriesProvider,
            jsonFileLogbookWriter,
            ioScheduler,
            mainScheduler
        )
    }
}
