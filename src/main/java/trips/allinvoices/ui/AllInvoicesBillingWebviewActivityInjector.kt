package trips.allinvoices.ui

import app.inject.MembersInjector
import app.injection2.InjectorWrapper

class AllInvoicesBillingWebviewActivityInjector internal constructor(
    injector: MembersInjector<AllInvoicesBillingWebviewActivity>,
) : InjectorWrapper(injector)
