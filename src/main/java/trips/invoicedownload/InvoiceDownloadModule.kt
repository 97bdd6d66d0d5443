package trips.invoicedownload

import app.config.ApiCallLogger

/** A module that provides dependencies necessary to call our backend with
 * download api. */
class InvoiceDownloadModule {
    @javax.inject.Singleton
    fun provideInvoiceDownloadClient(backend: ApiCallLogger) =
        backend.createApi(TripsDownloadApi::class.java)
}
