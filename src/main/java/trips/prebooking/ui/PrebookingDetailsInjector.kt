/*
 * Wraps the activity's members injector in the shared InjectorWrapper type.
 */
package trips.prebooking.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class PrebookingDetailsInjector(injector: MembersInjector<PrebookingDetailsActivity>): InjectorWrapper(injector)
