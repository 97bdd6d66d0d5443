package trips.invoicedownload

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invoice download, started with the intent the invoice download launcher sends once the user chose the file. */
@RunWith(RobolectricTestRunner::class)
class InvoiceDownloadServiceTest {

    @Test
    fun `a queued download puts the service in the foreground with the saving notification`() {
        val context = RuntimeEnvironment.getApplication()
        val chosen = Uri.parse("content://chosen.files/document/42")
        val intent = InvoiceDownloadService.createIntent(context, "https://example.test/invoices/42.pdf", chosen)

        // injected by the service component, which hands it the download notifications
        val service = Robolectric.buildService(InvoiceDownloadService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(23, shadowOf(service).lastForegroundNotificationId)
    }
}
