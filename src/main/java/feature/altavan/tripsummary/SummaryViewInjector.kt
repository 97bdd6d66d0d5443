package feature.altavan.tripsummary

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector for the summary view in the shared injector wrapper type.
 */
internal class SummaryViewInjector(
    injector: MembersInjector<StationBookedRentalSummaryView>
) : FragmentInjectorWrapper(
    injector
)
