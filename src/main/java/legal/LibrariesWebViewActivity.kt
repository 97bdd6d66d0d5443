/*
 * Shows the acknowledgements page of open-source libraries and their licenses in a web view built
 * entirely from bundled assets. On creation it injects itself, reads a placeholder HTML template,
 * and splices the libraries page and the licenses page in at a marker comment. It then loads the
 * result with the asset folder as its base URL. After a successful load, the padding lambda shifts
 * the page content down by the toolbar dimension, expressed in CSS pixels.
 */
package legal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import scopes.Injectable
import feature.legal.R
import app.injection2.AnvilInjectorHolder.anvilInjector
import webview.BaseWebViewActivity

class LibrariesWebViewActivity : BaseWebViewActivity() {

    /**
     * String.replace swaps every occurrence of the marker, and a template without the marker comes
     * back unchanged.
     */
    private fun injectAcknowledgements(template: String): String {
        val acknowledgements = readAsset("legal/libraries.html") + readAsset("legal/licenses.html")
        return template.replace("<!-- #ACKNOWLEDGEMENTS -->", acknowledgements)
    }

    /**
     * use closes the asset stream even when reading throws, and a missing asset path fails with an
     * IOException from assets.open.
     */
    private fun readAsset(path: String) =
        assets.open(path).use { it.bufferedReader().readText() }

    // Sets the top padding of the page content, converted from pixels to CSS pixels
    private fun updateContentPadding(): () -> Unit = {
        val displayMetrics = resources.displayMetrics
        val toolbarSize =
            resources.getDimensionPixelSize(R.dimen.content_padding_top) / displayMetrics.density
        val js = "document.getElementsByClassName('content')[0]" +
            ".style.paddingTop='${toolbarSize}px'"
        baseWebViewBinding.webView.evaluateJavascript(js, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's creation runs.
        anvilInjector
            .invoke(this, LibrariesWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // The template is read on the main thread during onCreate, so large assets delay the first
        // frame.
        val template = readAsset("legal/placeholder.html")
        val placeholderPage = injectAcknowledgements(template)
        baseWebViewBinding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            placeholderPage,
            "text/html",
            "UTF-8",
            "about:blank"
        )
    }

    /**
     * The getter builds a new lambda on each read. With a 168 px dimension at density 3.0, the
     * script sets paddingTop to '56.0px', because the division is done in Float.
     */
    override val onSuccessfulLoad: () -> Unit
        get() = updateContentPadding()

    companion object {
        @SuppressLint("MissingDoc")
        fun createIntent(context: Context): Intent = Intent(
            context,
            LibrariesWebViewActivity::class.java,
        )
    }
}
