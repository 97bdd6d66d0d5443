package trips.ui

import app.inject.MembersInjector
import app.injection2.FragmentInjectorWrapper

/**
 * Wraps the members injector for the invoice fragment.
 */
class TripInvoiceViewBase(injector: MembersInjector<TripInvoiceView>) : FragmentInjectorWrapper(injector)
