/*
 * Builds InvoiceDownloadInteractor instances for dependency injection: get resolves the
 * downloader, error handler and context from their providers and passes them to newInstance, which
 * calls the constructor directly.
 */
package trips.invoicedownload

import android.content.Context
import app.config.ErrorHandler
import dagger.internal.Factory
import javax.inject.Provider

class InvoiceDownloadInteractorFactory(
  private val tripDownloadApiClient: Provider<InvoiceDownloader>,
  private val crashLogs: Provider<ErrorHandler>,
  private val context: Provider<Context>
) : Factory<InvoiceDownloadInteractor> {
  /**
   * Each call asks all three providers again, so whether the pieces are shared between interactors
   * depends on how those providers are scoped.
   */
  override fun get(): InvoiceDownloadInteractor =
      newInstance(tripDownloadApiClient.get(), crashLogs.get(), context.get())

  companion object {
    @JvmStatic
    fun create(
      tripDownloadApiClient: Provider<InvoiceDownloader>,
      crashLogs: Provider<ErrorHandler>,
      context: Provider<Context>
    ): InvoiceDownloadInteractorFactory = InvoiceDownloadInteractorFactory(tripDownloadApiClient,
        crashLogs, context)

    fun newInstance(
      tripDownloadApiClient: InvoiceDownloader,
      crashLogs: ErrorHandler,
      context: Context
    ): InvoiceDownloadInteractor = InvoiceDownloadInteractor(tripDownloadApiClient, crashLogs,
        context)
  }
}
