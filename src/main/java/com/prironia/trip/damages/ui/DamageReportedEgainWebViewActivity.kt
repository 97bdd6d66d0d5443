/*
 * Shows the damages support page in a web view: onCreate injects dependencies, asks the injected
 * provider for the DAMAGES URL and loads it.
 */
package com.prironia.trip.damages.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.egain.EgainUrlProvider
import com.prironia.egain.domain.EgainUrlType
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class DamageReportedEgainWebViewActivity : BaseWebViewActivity(true) {
    @Inject
    lateinit var egainUrlProvider: EgainUrlProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        // Injection must come before this call, because egainUrlProvider is lateinit and stays
        // unset until inject runs.
        loadUrl(egainUrlProvider.getUrl(EgainUrlType.DAMAGES))
    }

    /**
     * Every URI is accepted, so no redirect is ever blocked.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DamageReportedEgainWebViewActivity::class.java)
        }
    }
}
