/*
 * Factory that builds a SummaryViewInjector. It reads the members injector from its Provider each
 * time get is called and passes it through the static createSummaryViewInjector helper. The create
 * method gives Java callers a static entry point.
 */
package feature.altavan.tripsummary

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

internal class SummaryViewInjectorFactory(private val injector: Provider<MembersInjector<StationBookedRentalSummaryView>>): Factory<SummaryViewInjector> {
    /**
     * Each get calls the provider again, so a new wrapper is returned on every call.
     */
    override fun get(): SummaryViewInjector = createSummaryViewInjector(
            injector.get())

    public companion object {
        @JvmStatic
        public fun create(injector: Provider<MembersInjector<StationBookedRentalSummaryView>>):
                SummaryViewInjectorFactory = SummaryViewInjectorFactory(injector)

        public fun createSummaryViewInjector(injector:
                MembersInjector<StationBookedRentalSummaryView>): SummaryViewInjector =
                SummaryViewInjector(injector)
    }
}
