/*
 * Factory that builds a TracingDataJournal from a ClockProvider it fetches from the injected
 * provider. get creates a new journal on every call and caches nothing, so a single shared
 * instance has to come from scoping outside this class.
 */
package event.log

import app.info.display.ClockProvider
import dagger.internal.Factory
import javax.inject.Provider

class EventLogProvider(
    private val clockProvider: Provider<ClockProvider>,
): Factory<TracingDataJournal> {
    companion object {
        @JvmStatic
        fun create(clockProvider: Provider<ClockProvider>): EventLogProvider {
            return EventLogProvider(clockProvider);
        }

        fun createEventLog(clockProvider: ClockProvider): TracingDataJournal {
            return TracingDataJournal(clockProvider)
        }
    }

    override fun get(): TracingDataJournal {
        return createEventLog(clockProvider.get())
    }
}
