/*
 * Wraps the summary view's members injector in a FragmentInjectorWrapper so it can be passed
 * around as that type.
 */
package feature.altavan.tripsummary

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

internal class SummaryViewInjector(
    injector: MembersInjector<StationBookedRentalSummaryView>
) : FragmentInjectorWrapper(
    injector
)
