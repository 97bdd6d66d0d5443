package trips.invoicedownload

import android.net.Uri
import io.reactivex.rxjava3.functions.Consumer

/** A reusable Consumer class to handle receiving a error signal when download fails. */
internal class DownloadErrorHandler(
    private val service: InvoiceDownloadService,
    private val uri: Uri,
) : Consumer<Throwable> {
    /**
     * Called only on failure; the error is then swallowed so the queue keeps running.
     */
    override fun accept(it: Throwable) {
        // Inform notification util that the download of this uri failed
        service.notificationUtil.onUriReceived(uri)
    }
}
