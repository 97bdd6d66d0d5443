package trips.invoicedownload

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import core.base.R
import scopes.Injectable

/** A helper class that allows creating and firing a create document intent to let user
 * create an empty file. Only after user creates the file, actual download starts and user gets a
 * notification with the result. */
@Injectable
class InvoiceDownloadLauncher(
    private val activity: ComponentActivity,
) {
    /** The member saves the url so that it can be used while doing the download itself. */
    private var sourceUrl: String? = null

    /** Launcher instance. This must be created right when activity is created. */
    private val launcher = activity.registerForActivityResult(
        contract = StartActivityForResult(),
        callback = ::handleResult,
    )

    /** A helper function to launch a create file intent. */
    fun launchCreateDocument(url: String, mimeType: String = "application/pdf") {
        // Update source url to be used by callback
        sourceUrl = url

        // Both strings are read from resources only to build the suggested file name.
        val invoiceId = activity.getString(R.string.invoice_id)
        val invoiceNo = activity.getString(R.string.invoice_number)

        // Create and fire Intent to create a document. It will give us a content uri.
        val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            // The suggested title is always given a .pdf extension, whatever mime type is passed.
            putExtra(Intent.EXTRA_TITLE, "${invoiceNo}_${invoiceId}.pdf")
            // Suggest the common downloads folder to be the initial directory if available
            // so that we can find the file easily when file listing dialog opens
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This extra is set only on API 26 and above.
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, Environment.DIRECTORY_DOWNLOADS)
            }
        }
        // Only one url is remembered, so a second launch before the picker returns replaces the
        // first url.
        launcher.launch(createDocumentIntent)
    }

    /** Callback for the file-picker to fire after [launchCreateDocument] is called. */
    private fun handleResult(result: ActivityResult) {
        // A cancelled picker leaves no file and starts no download.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: error("Android system did not return any data.")
        val uri = checkNotNull(data.data) { "Android system did not return a uri." }

        // Read and write access is kept on the chosen uri, so the service can write to it after
        // this activity is gone.
        activity.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        // If no url is held, for example after the activity was recreated, nothing is downloaded
        // even though the file was created.
        val url2 = sourceUrl ?: return

        // Fire download service for the actual download. It keeps downloading even when
        // our activity is destroyed
        ContextCompat.startForegroundService(activity, InvoiceDownloadService.createIntent(activity, url2, uri))
    }

    companion object
}
