/*
 * Shows the library acknowledgements in a web view. It concatenates two bundled HTML assets, puts
 * them into a template at a comment marker, and loads the result with the asset folder as base
 * URL. The onSuccessfulLoad action then runs a script that pushes the page's first "content"
 * element down by the top padding.
 */
package com.prironia.legal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.prironia.R
import com.prironia.webview.BaseWebViewActivity
import java.io.BufferedReader

class LibrariesWebViewActivity : BaseWebViewActivity() {

    override val onSuccessfulLoad: () -> Unit
        get() = createPaddingAction()

    /**
     * Dividing the pixel size by the density gives CSS pixels. For example, 48 px at density 3.0
     * becomes "16.0px", since an Int divided by a Float gives a Float.
     */
    private fun createPaddingAction() = {
        // moves the page content below the top padding
        val translation = resources.getDimensionPixelSize(R.dimen.top_padding)
        val scale = resources.displayMetrics.density
        baseWebViewBinding.webViewPage.evaluateJavascript(
            "document.getElementsByClassName('content')[0].style.paddingTop='${translation / scale}px'",
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // the license texts are included on the library list page itself
        val libraries = readAsset("legal/libraries.html")
        val licenses = readAsset("legal/licenses.html")

        // The license text comes after the library list, so the page shows it after the list.
        val acknowledgements = libraries + licenses

        // read template and inject acknowledgements
        var desc = readAsset("legal/placeholder.html")
        // replace swaps every copy of the marker. If the template has no marker, the page is the
        // bare template.
        desc = desc.replace("<!-- #ACKNOWLEDGEMENTS -->", acknowledgements)

        // The asset base URL lets relative links in the HTML resolve to bundled files.
        baseWebViewBinding.webViewPage.loadDataWithBaseURL(
            "file:///android_asset/", desc,
            "text/html", "UTF-8", "about:blank"
        )
    }

    /**
     * use closes the stream even if reading throws. A missing asset throws from open.
     */
    private fun readAsset(path: String): String =
        assets.open(path).bufferedReader().use(BufferedReader::readText)

    companion object {
        @SuppressLint("MissingDoc")
        fun createIntent(context: Context) =
            Intent(context, LibrariesWebViewActivity::class.java)
    }
}
