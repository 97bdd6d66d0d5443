/*
 * Dagger factory that builds a TripMonthsList from the clock provider on each get(); create wraps
 * the provider, and newMonthsList constructs directly from a resolved ClockProvider.
 */
package trips.domain

import app.info.display.ClockProvider
import dagger.internal.Factory
import javax.inject.Provider

class TripMonthsListFactory(private val clockProvider: Provider<ClockProvider>) : Factory<TripMonthsList> {

    override fun get() = newMonthsList(clockProvider.get())

    companion object {
        @JvmStatic
        fun create(clockProvider: Provider<ClockProvider>) = TripMonthsListFactory(clockProvider)

        fun newMonthsList(clockProvider: ClockProvider) = TripMonthsList(clockProvider)
    }
}
