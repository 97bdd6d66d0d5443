/*
 * Dagger factory for TripSummaryInjector. Each get call asks the provider for a members injector
 * and wraps it in a new TripSummaryInjector through newInjector. The create method only stores the
 * provider.
 */
package trip.summary.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TripSummaryInjectorFactory(
    private val injector: Provider<MembersInjector<TripSummaryActivity>>
) : Factory<TripSummaryInjector> {
    override fun get(): TripSummaryInjector =
        newInjector(this.injector.get())

    companion object {
        @JvmStatic
        fun create(
            injector: Provider<MembersInjector<TripSummaryActivity>>
        ) = TripSummaryInjectorFactory(injector)

        fun newInjector(
            injector: MembersInjector<TripSummaryActivity>
        ) = TripSummaryInjector(injector)
    }
}
