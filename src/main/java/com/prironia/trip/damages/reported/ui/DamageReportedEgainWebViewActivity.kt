/*
 * Shows the damages help page in a web view that allows every redirection. After the base setup,
 * the activity injects itself, asks the URL provider for the damages URL and loads it.
 * createIntent builds a plain launch intent with no extras.
 */
package com.prironia.trip.damages.reported.ui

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

    override fun isAllowedRedirection(): (Uri) -> Boolean = { true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the next line, because egainUrlProvider is lateinit and would
        // throw if read uninjected.
        activityComponent().inject(this)
        loadUrl(egainUrlProvider.getUrl(EgainUrlType.DAMAGES))
    }

    companion object {

        fun createIntent(context: Context) = Intent(context, DamageReportedEgainWebViewActivity::class.java)
    }
}
