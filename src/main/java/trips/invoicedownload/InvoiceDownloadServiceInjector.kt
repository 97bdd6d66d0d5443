package trips.invoicedownload

import dagger.MembersInjector as b_2
import app.injection2.ActivityInjectorWrapper

/**
 * Wraps the members injector for use by the dependency graph.
 */
class InvoiceDownloadServiceInjector(
  injector: b_2<InvoiceDownloadService>
) : ActivityInjectorWrapper(injector)
