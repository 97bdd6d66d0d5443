/*
 * Retrofit GET whose target is the caller-supplied URL, with no fixed path.
 */
package trips.invoicedownload

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface TripsDownloadApi {

  @GET
  fun downloadInvoice(@Url fileUrl: String): Single<ResponseBody>
}
