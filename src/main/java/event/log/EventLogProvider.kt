package event.log

import app.info.display.ClockProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class EventLogProvider(
    private val clockProvider: Provider3<ClockProvider>,
): Factory2<TracingDataJournal> {
    companion object {
        @JvmStatic
        fun create(clockProvider: Provider3<ClockProvider>): EventLogProvider {
            return EventLogProvider(clockProvider);
        }

        fun createEventLog(clockProvider: ClockProvider): TracingDataJournal {
            return TracingDataJournal(clockProvider)
        }
    }

    /**
     * Each call builds a new journal with a freshly resolved clock, so callers never share entries
     * through this factory.
     */
    override fun get(): TracingDataJournal {
        return createEventLog(clockProvider.get())
    }
}
