package feature.altavan.tripsummary

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * A new SummaryViewInjector is built on every get, using whatever injector the provider returns at
 * that moment.
 */
internal class SummaryViewInjectorFactory(private val injector: Provider3<MembersInjector<StationBookedRentalSummaryView>>): Factory2<SummaryViewInjector> {
    override fun get(): SummaryViewInjector = createSummaryViewInjector(
            injector.get())

    public companion object {
        @JvmStatic
        public fun create(injector: Provider3<MembersInjector<StationBookedRentalSummaryView>>):
                SummaryViewInjectorFactory = SummaryViewInjectorFactory(injector)

        public fun createSummaryViewInjector(injector:
                MembersInjector<StationBookedRentalSummaryView>): SummaryViewInjector =
                SummaryViewInjector(injector)
    }
}
