/*
 * Full-screen web view activity that loads the URL passed in through createIntent, keeps
 * navigation inside the web view, and gives a CloseSignal.Stream built from n.B0(true) as its
 * close signal.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import sysalio.velbetia.sdk.closing.CloseSignal
import sysalio.velbetia.sdk.closing.CloseableWebView
import sysalio.velbetia.sdk.i40.n

import com.prironia.webview.BaseWebViewActivity

class PreauthorizationWebViewActivity : BaseWebViewActivity(
    initiallyEnableNavigation = true
), CloseableWebView {

    override fun getCloseSignal(): CloseSignal {
        val closeIntent = n.B0(true)
        return CloseSignal.Stream(closeIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no URL extra, the activity stays open without loading anything.
        val url = intent.getStringExtra(WEBVIEW_URL) ?: return
        loadUrl(url)
    }

    override val isKeepInWebView = true
    override val isFullscreen = true

    companion object {
        /**
         * The URL is stored under WEBVIEW_URL, the key that onCreate reads.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, PreauthorizationWebViewActivity::class.java).putExtra(WEBVIEW_URL, url)
            return intent
        }
    }
}
