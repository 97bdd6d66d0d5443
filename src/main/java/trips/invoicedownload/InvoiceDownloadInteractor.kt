/*
 * Downloads an invoice through InvoiceDownloader and writes the bytes to a caller-chosen content
 * URI, exposed as a Completable; on most failures the destination document is deleted, and errors
 * still reach the subscriber.
 */
package trips.invoicedownload

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

import io.reactivex.rxjava3.core.Completable

import app.config.ErrorHandler

import java.io.FileNotFoundException

import okhttp3.ResponseBody

class InvoiceDownloadInteractor(private val tripDownloadApiClient: InvoiceDownloader,
                                private val crashLogs: ErrorHandler,
                                private val context: Context) {

    private val contentResolver: ContentResolver by lazy {
        context.contentResolver
    }

    private fun writeToStream(body: ResponseBody, destinationUri: Uri) {
        // The whole body is read into memory first; a null stream from the resolver becomes an
        // IllegalStateException, which fails the chain and triggers deletion.
        contentResolver.openOutputStream(destinationUri)?.use {
            it.write(body.byteStream().readBytes())
        } ?: throw IllegalStateException("Content provider crashed.")
    }

    fun downloadInvoice(sourceUrl: String, destinationUri: Uri): Completable {
        return tripDownloadApiClient.downloadInvoice(sourceUrl)
            .doOnSuccess { rb -> writeToStream(rb, destinationUri) }
            .ignoreElement()
            .doOnError {
                // A FileNotFoundException skips deletion and leaves the destination untouched.
                if (it is FileNotFoundException) {
                    return@doOnError
                }

                // Remove the partially written destination document
                try {
                    DocumentsContract.deleteDocument(contentResolver, destinationUri)
                } catch (e: Exception) {
                    // A failed delete is only logged, so the original download error is the one
                    // propagated.
                    crashLogs.handleError(e)
                }
            }
    }
}
