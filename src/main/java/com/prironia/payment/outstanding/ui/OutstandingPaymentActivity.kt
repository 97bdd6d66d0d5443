/*
 * Shows a pop-up web page for an outstanding payment. createIntent stores the URL under EXTRA_URL,
 * onCreate loads the URL read back from that key, and the screen is tracked once the base class
 * passes in analytics.
 */
package com.prironia.payment.outstanding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sysalio.velbetia.sdk.intents.dequeue
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.webview.BaseWebViewActivity

class OutstandingPaymentActivity : BaseWebViewActivity(
    showNavigationOnPageLoad = true,
    isPopUp = true
) {

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"

        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, OutstandingPaymentActivity::class.java)
                .putExtra(EXTRA_URL, url)
        }
    }

    override fun onAnalyticsReady(analytics: sysalio.velbetia.sdk.k30.a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.OUTSTANDING_PAYMENT_WEBVIEW_SCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so the base activity's setup comes first. The key matches the
        // one createIntent writes.
        loadUrl(intent.dequeue(EXTRA_URL))
    }

}
