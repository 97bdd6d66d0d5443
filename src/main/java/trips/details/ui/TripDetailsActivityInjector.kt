/*
 * Wraps the Dagger members injector for TripDetailsActivity in an InjectorWrapper.
 */
package trips.details.ui

import app.injection2.InjectorWrapper
import dagger.MembersInjector

class TripDetailsActivityInjector(
  injector: MembersInjector<TripDetailsActivity>
) : InjectorWrapper(injector)
