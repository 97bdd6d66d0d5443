package trips.domain

import app.info.display.ClockProvider
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class TripMonthsListFactory(private val clockProvider: Provider3<ClockProvider>) : Factory2<TripMonthsList> {

    /**
     * Each call resolves the clock provider again and returns a new instance.
     */
    override fun get() = newMonthsList(clockProvider.get())

    companion object {
        // Static entry point so Java callers need not go through Companion.
        @JvmStatic
        fun create(clockProvider: Provider3<ClockProvider>) = TripMonthsListFactory(clockProvider)

        fun newMonthsList(clockProvider: ClockProvider) = TripMonthsList(clockProvider)
    }
}
