package trips.invoicedownload

import app.config.ApiCallLogger

/** A module that provides dependencies necessary to call our backend with
 * download api. */
internal class InvoiceDownloadModule {
    @p8.b_2
    fun provideInvoiceDownloadClient(backend: ApiCallLogger) =
        backend.createApi(TripsDownloadApi::class.java)
}
