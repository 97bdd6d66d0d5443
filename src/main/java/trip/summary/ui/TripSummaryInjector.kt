package trip.summary.ui

import app.inject.MembersInjector
import app.injection2.InjectorWrapper

/** Trip Summary injector. */
class TripSummaryInjector(
    injector: MembersInjector<TripSummaryActivity>
) : InjectorWrapper(injector)
