/*
 * Shows account cancellation pages in the base web view activity, starting at the Welcome
 * destination built for the current environment. Every redirection is allowed. After each
 * successful load, the first element with class 'content' gets a top padding taken from a
 * dimension resource.
 */
package account.deletion.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import feature.account.R
import app.injection2.AnvilInjectorHolder as InjectorHolder
import app.config.DeepLinkResolver.Destination
import scopes.Injectable
import webview.BaseWebViewActivity

internal class AccountCancellationWebViewActivity : BaseWebViewActivity() {

    // Applies the top padding dimension to the page's first 'content' element.
    private fun updateContentPadding(): () -> Unit = {

        val scale = resources.displayMetrics.density
        val paddingTop = resources
            .getDimensionPixelSize(R.dimen.account_cancellation_top_padding)
            .div(scale)
        val js = "document.getElementsByClassName('content')[0].style.paddingTop='${paddingTop}px'"
        baseWebViewBinding.webView.evaluateJavascript(js, null)

    }

    /**
     * The getter builds a new padding lambda on each read. The pixel size is divided by density to
     * get CSS pixels: 48 px at density 2 becomes 24.0, because Int divided by Float gives a Float.
     */
    override val onSuccessfulLoad: () -> Unit
        get() = updateContentPadding()

    override val isAllowedRedirection: (Uri) -> Boolean = {

        true

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injects members before super.onCreate, so currentEnvironment is set before the lines
        // below read it.
        InjectorHolder.anvilInjector.invoke(this, AccountCancellationWebViewActivity::class.java, this, Injectable::class.java)

        super.onCreate(savedInstanceState)

        val initialUrl = currentEnvironment.buildUrl(Destination.Welcome)

        fireUpWebView(initialUrl)

    }

    internal companion object {

        fun createIntent(context: Context): Intent = Intent(
            context,
            AccountCancellationWebViewActivity::class.java
        )

    }

}
