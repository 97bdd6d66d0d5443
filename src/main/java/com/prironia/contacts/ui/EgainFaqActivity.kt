/*
 * Opens the FAQ page in a web view: after injection it asks EgainProvider for the FAQ URL and
 * navigates there, and it logs the FAQ web-view screen once analytics is available.
 */
package com.prironia.contacts.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.egain.EgainProvider
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.egain.domain.EgainUrlType
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class EgainFaqActivity : BaseWebViewActivity(true) {

    @Inject
    lateinit var egainProvider: EgainProvider

    /**
     * Every redirect is allowed, whatever its URI.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }

    override fun onAnalyticsReady(analytics: sysalio.velbetia.sdk.k30.a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_FAQ_WEBVIEW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        onNavigateTo(egainProvider.getUrl(EgainUrlType.FAQ))
    }

    companion object {

        fun createIntent(context: Context) = Intent(context, EgainFaqActivity::class.java)
    }
}
