/*
 * Wraps this activity's members injector in an InjectorWrapper type that belongs to this activity
 * alone.
 */
package trips.allinvoices.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class AllInvoicesBillingWebviewActivityInjector internal constructor(
    injector: MembersInjector<AllInvoicesBillingWebviewActivity>,
) : InjectorWrapper(injector)
