/*
 * Shows the terms and conditions in a web view. onCreate injects members, opens a fixed secure
 * URL, and then starts the presenter with this activity as its StateView. Each Uri state the
 * presenter delivers is loaded through fireUpWebView, and onDestroy stops the presenter. The
 * screen is reported to analytics on every resume, and after a load the content is padded below
 * the toolbar as in the libraries screen.
 */
package legal

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import scopes.Injectable
import feature.legal.R
import framework.StateView
import app.injection2.AnvilInjectorHolder.anvilInjector
import webview.BaseWebViewActivity

class TncsWebViewActivity : BaseWebViewActivity(), StateView<Uri> {

    /**
     * The members injector sets this during the anvilInjector call in onCreate, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tncPresenter: TncPresenter

    // Sets the top padding of the page content, converted from pixels to CSS pixels
    private fun updateContentPadding(): () -> Unit = {
        val displayMetrics = resources.displayMetrics
        val toolbarSize =
            resources.getDimensionPixelSize(R.dimen.content_padding_top) / displayMetrics.density
        val js = "document.getElementsByClassName('content')[0]" +
            ".style.paddingTop='${toolbarSize}px'"
        baseWebViewBinding.webView.evaluateJavascript(js, null)
    }

    override val onSuccessfulLoad: () -> Unit
        get() = updateContentPadding()

    /**
     * Every redirection is allowed, whatever its Uri.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun updateState(state: Uri) {
        fireUpWebView(state.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        anvilInjector
            .invoke(this, TncsWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // The fixed URL is opened before the presenter starts, so the presenter's Uri is loaded
        // after it.
        openSecureUrl("https://files.example/assetfile/")
        tncPresenter.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on each resume, so returning to it counts again. analytics is a
        // lazy handle resolved on first get.
        analytics.get().trackScreen(AnalyticScreens.TNCS_SCREEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here pairs with the start in onCreate, so a stopped activity brought back still
        // gets its states.
        tncPresenter.onStop()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(
            context,
            TncsWebViewActivity::class.java,
        )
    }
}
