/*
 * Shows terms and conditions in a web view whose URL comes from a presenter. onCreate injects the
 * activity, then starts the presenter with the activity as its state receiver. Each Uri the
 * presenter then sends to updateState is loaded as a page. The screen is tracked on every resume,
 * and the presenter is stopped after super.onDestroy. The redirect filter answers true for every
 * Uri, and the same padding script as the library page runs after a successful load.
 */
package com.prironia.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tnc.TncPresenter
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class TncsWebViewActivity : BaseWebViewActivity(), StateReceiver<Uri> {

    /**
     * The getter builds a new lambda on each read, and that lambda answers true for every Uri.
     */
    override val redirectFilter: ((Uri) -> Boolean)?
        get() = { true }

    @Inject
    lateinit var tncPresenter: TncPresenter

    override val onSuccessfulLoad: () -> Unit
        get() = createPaddingAction()

    override fun updateState(newState: Uri) {
        loadUrl(newState.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the start call. tncPresenter is lateinit, and reading it
        // earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)

        tncPresenter.start(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the background logs the screen again.
        analytics.get().trackScreen(AnalyticScreens.TNCS_SCREEN)
    }

    /**
     * The presenter is started in onCreate and stopped in onDestroy, so a stopped activity brought
     * back still gets its states.
     */
    override fun onDestroy() {
        super.onDestroy()
        tncPresenter.stop()
    }

    /**
     * Converts pixels to CSS pixels by dividing by the density. For example, 48 px at density 3.0
     * gives "16.0px".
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

    companion object {
        fun createIntent(context: Context) =
            Intent(context, TncsWebViewActivity::class.java)
    }
}
