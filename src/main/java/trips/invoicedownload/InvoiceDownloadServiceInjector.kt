/*
 * Wraps the service's members injector in ActivityInjectorWrapper and adds no behaviour of its
 * own.
 */
package trips.invoicedownload

import dagger.MembersInjector
import app.injection2.ActivityInjectorWrapper

class InvoiceDownloadServiceInjector(
  injector: MembersInjector<InvoiceDownloadService>
) : ActivityInjectorWrapper(injector)
