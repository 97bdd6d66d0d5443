/*
 * Dagger members injector for TripInvoiceView. It holds providers for the analytics tracker and
 * the invoice download launcher, and injectMembers asks each provider for a value and assigns it
 * to the matching property of the view. The static inject helpers each perform one of those
 * assignments.
 */
package trips.ui

import app.config.AnalyticsTracker
import dagger.MembersInjector
import javax.inject.Provider
import trips.invoicedownload.InvoiceDownloadLauncher

class TripInvoiceViewMembersInjector(analytics: Provider<AnalyticsTracker>,
    downloadInitializer: Provider<InvoiceDownloadLauncher>) : MembersInjector<TripInvoiceView> {
  private val analytics: Provider<AnalyticsTracker>

  private val downloadInitializer: Provider<InvoiceDownloadLauncher>

  /**
   * Reads both providers at injection time, so the values come from whatever the providers return
   * at that moment.
   */
  override fun injectMembers(instance: TripInvoiceView) {
    injectAnalytics(instance, analytics.get())
    injectDownloadInitializer(instance, downloadInitializer.get())
  }

  companion object {
    @JvmStatic
    fun create(analytics: Provider<AnalyticsTracker>,
        downloadInitializer: Provider<InvoiceDownloadLauncher>): MembersInjector<TripInvoiceView> = TripInvoiceViewMembersInjector(
        analytics, downloadInitializer)

    fun injectAnalytics(instance: TripInvoiceView,
        analytics: AnalyticsTracker) {
      instance.analytics = analytics
    }

    fun injectDownloadInitializer(instance: TripInvoiceView,
        downloadInitializer: InvoiceDownloadLauncher) {
      instance.downloadInitializer = downloadInitializer
    }
  }

  /**
   * The two fields are declared without initializers, so they must be set here from the
   * constructor parameters.
   */
  init {
    this.analytics = analytics
    this.downloadInitializer = downloadInitializer
  }
}
