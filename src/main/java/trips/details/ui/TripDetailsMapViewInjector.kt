/*
 * Wraps the Dagger members injector for TripDetailsMapView in a FragmentInjectorWrapper.
 */
package trips.details.ui

import app.injection2.FragmentInjectorWrapper
import dagger.MembersInjector

class TripDetailsMapViewInjector(
  injector: MembersInjector<TripDetailsMapView>
) : FragmentInjectorWrapper(injector)
