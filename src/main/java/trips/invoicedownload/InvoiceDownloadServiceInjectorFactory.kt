package trips.invoicedownload

import dagger.internal.Factory as Factory2
import dagger.MembersInjector as b_2
import javax.inject.Provider as Provider3

/**
 * Produces a new wrapper for each get call around whatever injector the provider gives.
 */
class InvoiceDownloadServiceInjectorFactory(
  private val injector: Provider3<b_2<InvoiceDownloadService>>
) : Factory2<InvoiceDownloadServiceInjector> {
  override fun get(): InvoiceDownloadServiceInjector = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider3<b_2<InvoiceDownloadService>>):
        InvoiceDownloadServiceInjectorFactory = InvoiceDownloadServiceInjectorFactory(injector)

    fun newInstance(injector: b_2<InvoiceDownloadService>): InvoiceDownloadServiceInjector
        = InvoiceDownloadServiceInjector(injector)
  }
}
