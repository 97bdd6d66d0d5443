/*
 * Shows the all-invoices billing page in a web view and lets that page ask the app to download
 * files. On start the activity hands itself to the presenter, which delivers LoginState values to
 * updateState. A logged-in state loads its url in the web view, a logged-out state shows the
 * logged-out screen, and any other state is ignored. After a login, onLoggedIn asks the presenter
 * to refresh. The page calls the JavaScript bridge's download method with a JSON payload, which is
 * parsed into a DownloadableFileDto and passed to the download launcher with a MIME type guessed
 * from the file name.
 */
package trips.allinvoices.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidUtils.LogScope
import com.squareup.moshi.JsonAdapter
import framework.StateView
import googlepay.GooglePayWebViewActivity
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import login.state.LoginState
import scopes.Injectable
import trips.allinvoices.data.DownloadableFileDto
import trips.invoicedownload.InvoiceDownloadLauncher
import java.io.File
import java.net.URLConnection

open class AllInvoicesBillingWebviewActivity : GooglePayWebViewActivity(true), StateView<LoginState> {

    lateinit var presenter: AllInvoicesBillingPresenter
    lateinit var downloadInitializer: InvoiceDownloadLauncher

    // Redirections are not restricted in this web view.
    override val isAllowedRedirection: (Uri) -> Boolean = { true }

    private val appInterface: AllInvoicesBillingAppInterface = AllInvoicesBillingAppInterface()

    override fun createJsBridge(): AllInvoicesBillingAppInterface {
        return appInterface
    }

    override fun updateState(state: LoginState) {
        if (state is LoginState.UserLoggedIn) {
            showWebContent()
            fireUpWebView(state.url)
        } else if (state == LoginState.LoggedOut) {
            showLoggedOutState()
        }
    }

    override fun onLoggedIn() {
        presenter.load()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit presenter and launcher are set
        // before the rest of creation happens.
        AnvilInjectorHolder.injector(
            this,
            AllInvoicesBillingWebviewActivity::class.java,
            this,
            Injectable::class.java
        )

        super.onCreate(savedInstanceState)
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    protected override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    protected override fun onStop() {
        // The presenter is stopped before super.onStop, the reverse of onStart, where it is
        // started after super.onStart.
        presenter.onStop()
        super.onStop()
    }

    private fun downloadFile(downloadUrl: String, filename: String) {
        // Only the last path part of filename is used, so "docs/invoice.pdf" is looked up as
        // "invoice.pdf". A name with no known extension gives null, and the !! then throws inside
        // the bridge's try, where the error is logged.
        val mimeType = URLConnection.guessContentTypeFromName(File(filename).name)
        downloadInitializer.launchCreateDocument(downloadUrl, mimeType!!)
    }

    protected inner class AllInvoicesBillingAppInterface() : GooglePayBridge() {
        private val adapter: JsonAdapter<DownloadableFileDto> by lazy {
            moshi.value.adapter(DownloadableFileDto::class.java)
        }

        @JavascriptInterface
        fun download(jsonPayload: String) {
            try {
                // A null parse result is turned into an exception, so a null result and a
                // malformed payload both end in the same logged error with no download.
                adapter.fromJson(jsonPayload)?.let {
                    downloadFile(it.url, it.filename)
                } ?: throw IllegalStateException("Downloadable file cannot be parsed.")
            } catch (e: Throwable) {
                Logger2.error(LogScope.ALL_INVOICES_BILLING, "Downloadable file cannot be parsed", e)
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AllInvoicesBillingWebviewActivity::class.java)
        }
    }
}
