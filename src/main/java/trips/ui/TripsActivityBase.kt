/*
 * Wraps a TripsActivity members injector in the shared InjectorWrapper base class.
 */
package trips.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class TripsActivityBase(injector: MembersInjector<TripsActivity>) : InjectorWrapper(injector)
