/*
 * Supplies InvoiceDownloadServiceInjector for dependency injection: create only stores the
 * provider, so nothing is resolved until get asks it for the members injector and wraps that
 * through newInstance.
 */
package trips.invoicedownload

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class InvoiceDownloadServiceInjectorFactory(
  private val injector: Provider<MembersInjector<InvoiceDownloadService>>
) : Factory<InvoiceDownloadServiceInjector> {
  override fun get(): InvoiceDownloadServiceInjector = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<InvoiceDownloadService>>):
        InvoiceDownloadServiceInjectorFactory = InvoiceDownloadServiceInjectorFactory(injector)

    fun newInstance(injector: MembersInjector<InvoiceDownloadService>): InvoiceDownloadServiceInjector
        = InvoiceDownloadServiceInjector(injector)
  }
}
