package trips.invoicedownload

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import app.weblinks.EnvironmentConfigs
import backend.RestStandIn
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invoice download, started with the intent the invoice download launcher sends once the user chose the file. */
@RunWith(RobolectricTestRunner::class)
class InvoiceDownloadServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** The documents provider of the file the user chose: it names the file. */
    class ChosenFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("invoice_42.pdf")) }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun `the service writes the downloaded invoice into the chosen file and stops once it is saved`() {
        folder.root.resolve("rest/GET/invoices/42.pdf").apply { parentFile.mkdirs() }.writeText("%PDF-1.4 invoice 42")
        val rest = RestStandIn(folder.root).start()
        try {
            val context = RuntimeEnvironment.getApplication()
            Robolectric.setupContentProvider(ChosenFiles::class.java, "chosen.files")
            val chosen = Uri.parse("content://chosen.files/document/42")
            val written = ByteArrayOutputStream()
            shadowOf(context.contentResolver).registerOutputStream(chosen, written)
            val source = EnvironmentConfigs.defaultEnvironment.appApiUrl.trimEnd('/') + "/invoices/42.pdf"

            val intent = InvoiceDownloadService.createIntent(context, source, chosen)
            val service = Robolectric.buildService(InvoiceDownloadService::class.java, intent).create().startCommand(0, 1).get()
            val deadline = System.currentTimeMillis() + 10_000
            while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertTrue(shadowOf(service).isStoppedBySelf)
            assertEquals("%PDF-1.4 invoice 42", written.toString())
        } finally {
            rest.stop()
        }
    }
}
