package log.domain

import android.content.Context
import dagger.internal.Factory as Factory2
import logbook.json.JsonLogbookWriter
import logbook.json.LogEntryReader
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as Provider3

/**
 * This holds providers, not instances. Each get() resolves all five and builds a new zipper.
 */
class LogsToTextZipperFactory constructor(
    private val context: Provider3<Context>,
    private val jsonLogEntriesProvider: Provider3<LogEntryReader>,
    private val jsonFileLogbookWriter: Provider3<JsonLogbookWriter>,
    private val ioScheduler: Provider3<Scheduler>,
    private val mainScheduler: Provider3<Scheduler>,
) : Factory2<LogsToTextZipper> {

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
        @JvmStatic
        fun create(
            context: Provider3<Context>,
            jsonLogEntriesProvider: Provider3<LogEntryReader>,
            jsonFileLogbookWriter: Provider3<JsonLogbookWriter>,
            ioScheduler: Provider3<Scheduler>,
            mainScheduler: Provider3<Scheduler>,
        ): LogsToTextZipperFactory = LogsToTextZipperFactory(
            context,
            jsonLogEntriesProvider,
            jsonFileLogbookWriter,
            ioScheduler,
            mainScheduler,
        )

        /**
         * This builds from instances that are already resolved, without any providers.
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
