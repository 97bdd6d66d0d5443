/*
 * Dagger factory for InvoiceDownloader: create stores the two providers, and each get call asks
 * both providers for their instances and hands them to newInstance, so this factory keeps no
 * instance and builds a new downloader every time.
 */
package trips.invoicedownload

import app.config.ApiCallLogger
import dagger.internal.Factory
import javax.inject.Provider

class InvoiceDownloaderFactory(
  private val tripsDownloadApi: Provider<TripsDownloadApi>,
  private val backend: Provider<ApiCallLogger>
) : Factory<InvoiceDownloader> {
  override fun get(): InvoiceDownloader {
    return newInstance(tripsDownloadApi.get(), backend.get())
  }

  companion object {
    @JvmStatic
    fun create(tripsDownloadApi: Provider<TripsDownloadApi>, backend: Provider<ApiCallLogger>):
        InvoiceDownloaderFactory = InvoiceDownloaderFactory(tripsDownloadApi, backend)

    @JvmStatic
    fun newInstance(tripsDownloadApi: TripsDownloadApi, backend: ApiCallLogger): InvoiceDownloader =
        InvoiceDownloader(tripsDownloadApi, backend)
  }
}
