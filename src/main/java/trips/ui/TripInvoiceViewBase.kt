/*
 * Wraps a TripInvoiceView members injector in the fragment injector wrapper base.
 */
package trips.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class TripInvoiceViewBase(injector: MembersInjector<TripInvoiceView>) : FragmentInjectorWrapper(injector)
