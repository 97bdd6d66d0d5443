package trip.summary.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

/** Trip Summary injector. */
class TripSummaryInjector(
    injector: MembersInjector<TripSummaryActivity>
) : InjectorWrapper(injector)
