/*
 * Shows a legal page in a web view whose content comes from LegalWebViewPresenter, which pushes
 * LegalState values into updateState once the activity attaches itself in onCreate. Only Content
 * loads a URL, while Loading leaves the page as it is. onCreate also reveals the shared bottom
 * frame with a button that opens LibrariesWebViewActivity, and the presenter is detached again in
 * onStop.
 */
package com.prironia.legal

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.prironia.R
import com.prironia.legal.d.LegalState
import com.prironia.p.StateView
import com.prironia.webview.WebViewActivity
import javax.inject.Inject

class LegalWebViewActivity : WebViewActivity(R.string.imprint_title), StateView<LegalState> {

    @Inject lateinit var legalWebViewPresenter: LegalWebViewPresenter

    // Adds top padding to the page content, converted from pixels to CSS pixels
    override val pageFinishedAction: () -> Unit
        get() = {
            val displayMetrics = this@LegalWebViewActivity.resources.displayMetrics
            val paddingScript = "document.getElementsByClassName('content')[0].style.paddingTop='${resources.getDimensionPixelSize(R.dimen.space_small) / displayMetrics.density}px'"
            findViewById<WebView>(R.id.baseWebView).evaluateJavascript(paddingScript, null)
        }

    /**
     * Every URI passes this filter, so no link inside the page is singled out.
     */
    override val urlFilter: (Uri) -> Boolean
        get() = { true }

    companion object

    /**
     * The when covers both LegalState cases, and Loading is deliberately a no-op.
     */
    override fun updateState(state: LegalState) {
        when (state) {
            is LegalState.Content -> loadUrl(state.url)
            is LegalState.Loading -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before attachView below, because reading the lateinit presenter
        // earlier would throw.
        injector().inject(this)
        val auxiliaryBottomFrame = findViewById<LinearLayout>(R.id.auxiliaryBottomFrame)
        auxiliaryBottomFrame.visibility = View.VISIBLE
        // Attaching to the frame during inflation puts librariesButton into the view hierarchy, so
        // the findViewById on the next line can find it.
        layoutInflater.inflate(R.layout.libraries, auxiliaryBottomFrame, true)
        findViewById<TextView>(R.id.librariesButton).setOnClickListener {
            startActivity(LibrariesWebViewActivity.createIntent(this))
        }
        analyticsTracker().get().trackScreen("imprint")
        legalWebViewPresenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        legalWebViewPresenter.detachView()
    }
}
