package trips.invoicedownload

import android.net.Uri
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable

/** A reusable Consumer class to handle receiving a signal when download starts. */
internal class DownloadStartHandler(
    private val service: InvoiceDownloadService,
    private val uri: Uri,
) : Consumer<Disposable> {
    /**
     * Runs when the download is subscribed, which in a concatMap means when its turn comes, not
     * when it is queued.
     */
    override fun accept(it: Disposable) {
        // Inform notification util about the newly-shared uri.
        service.notificationUtil.onUriShared(uri)
    }
}
