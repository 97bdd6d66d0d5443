/*
 * Issues an invoice download through TripsDownloadApi and passes the resulting Single to
 * ApiCallLogger.logSingleOnError under a fixed call name.
 */
package trips.invoicedownload

import io.reactivex.rxjava3.core.Single
import app.config.ApiCallLogger
import okhttp3.ResponseBody

class InvoiceDownloader(private val tripsDownloadApi: TripsDownloadApi, private val backend: ApiCallLogger) {

  fun downloadInvoice(url: String): Single<ResponseBody> {
    return backend.logSingleOnError(tripsDownloadApi.downloadInvoice(url), "TripsDownloadApi.DownloadInvoice")
  }
}
