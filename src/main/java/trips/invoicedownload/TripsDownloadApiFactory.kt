/*
 * Dagger factory for TripsDownloadApi: the module is held directly, while the ApiCallLogger comes
 * from its provider on each get call, and newInstance builds the client through the module's
 * provideInvoiceDownloadClient.
 */
package trips.invoicedownload

import app.config.ApiCallLogger
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TripsDownloadApiFactory(
  private val module: InvoiceDownloadModule,
  private val backend: Provider<ApiCallLogger>
) : Factory<TripsDownloadApi> {
  override fun get(): TripsDownloadApi {
    return newInstance(module, backend.get())
  }

  companion object {
    @JvmStatic
    fun create(module: InvoiceDownloadModule, backend: Provider<ApiCallLogger>):
        TripsDownloadApiFactory = TripsDownloadApiFactory(module, backend)

    /**
     * A null from the module method fails here by throwing with the quoted message, so callers
     * never receive a null client.
     */
    @JvmStatic
    fun newInstance(module: InvoiceDownloadModule, backend: ApiCallLogger): TripsDownloadApi =
        Preconditions.checkNotNull(module.provideInvoiceDownloadClient(backend), "Cannot return null from a non-@Nullable @Provides method")!!
  }
}
