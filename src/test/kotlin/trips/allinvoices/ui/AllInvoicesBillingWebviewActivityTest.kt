/*
 * Adds an account for a logged-in user, starts the all invoices activity with its own
 * createIntent, and checks that the web view loaded a URL. It then calls the JavaScript interface
 * registered as android through reflection with the JSON that the page's download button sends.
 * The activity should then start a create document request for a PDF.
 */
package trips.allinvoices.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import com.example.mobility.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The all invoices page, started with the intent the trips list's all invoices link sends. */
@RunWith(RobolectricTestRunner::class)
class AllInvoicesBillingWebviewActivityTest {

    @Test
    fun `for a logged-in user the page loads, and its download call asks the user for the invoice's file`() {
        val context = RuntimeEnvironment.getApplication()
        // The account type comes from the app's resources.
        AccountManager.get(context).addAccountExplicitly(Account("driver", context.getString(R.string.account_type)), null, null)
        val intent = AllInvoicesBillingWebviewActivity.createIntent(context)

        val screen = Robolectric.buildActivity(AllInvoicesBillingWebviewActivity::class.java, intent).setup().get()
        // Runs the main looper's queued work, so the load has happened before the URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(screen.baseWebViewBinding.webView)
        // Only checks that some URL was loaded, not which one.
        assertNotNull(webView.lastLoadedUrl)

        // the page's download button calls the bridge with the invoice's link and file name
        val bridge = webView.getJavascriptInterface("android")
        // Reflection calls download(String) the way the page's script would, without running any
        // JavaScript.
        bridge.javaClass.getMethod("download", String::class.java)
            .invoke(bridge, """{"url":"https://example.test/invoices/42.pdf","filename":"invoice_42.pdf"}""")

        // If nothing was started, nextStartedActivityForResult is null and this line throws, so it
        // also checks that a request was made.
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, chooser.action)
        // The type is application/pdf, while the JSON gives only a URL and a file name that end in
        // .pdf.
        assertEquals("application/pdf", chooser.type)
    }
}
