package trips.invoicedownload

import android.content.Context
import app.config.ErrorHandler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds an interactor from the downloader, error handler and context providers.
 */
class InvoiceDownloadInteractorFactory(
  private val tripDownloadApiClient: Provider3<InvoiceDownloader>,
  private val crashLogs: Provider3<ErrorHandler>,
  private val context: Provider3<Context>
) : Factory2<InvoiceDownloadInteractor> {
  /**
   * Every call asks each provider for a value and builds a new interactor from them.
   */
  override fun get(): InvoiceDownloadInteractor =
      newInstance(tripDownloadApiClient.get(), crashLogs.get(), context.get())

  companion object {
    @JvmStatic
    fun create(
      tripDownloadApiClient: Provider3<InvoiceDownloader>,
      crashLogs: Provider3<ErrorHandler>,
      context: Provider3<Context>
    ): InvoiceDownloadInteractorFactory = InvoiceDownloadInteractorFactory(tripDownloadApiClient,
        crashLogs, context)

    // Passes the arguments straight to the constructor in the same order.
    fun newInstance(
      tripDownloadApiClient: InvoiceDownloader,
      crashLogs: ErrorHandler,
      context: Context
    ): InvoiceDownloadInteractor = InvoiceDownloadInteractor(tripDownloadApiClient, crashLogs,
        context)
  }
}
