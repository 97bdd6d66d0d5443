package account.deletion.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import feature.account.R
import injection.InjectorHolder
import app.config.Destination
import scopes.Injectable
import webview.BaseWebViewActivity

internal class AccountCancellationWebViewActivity : BaseWebViewActivity(isOnBackOverridden = true) {

    // Applies the top padding dimension to the page's first 'content' element.
    private fun updateContentPadding(): () -> Unit = {

        val scale = resources.displayMetrics.density
        val paddingTop = resources
            .getDimensionPixelSize(R.dimen.account_cancellation_top_padding)
            .div(scale)
        val js = "document.getElementsByClassName('content')[0].style.paddingTop='${paddingTop}px'"
        binding.webView.evaluateJavascript(js, null)

    }

    /**
     * Re-runs the padding script after each successful page load, since every new document loses
     * it.
     */
    override val onSuccessfulLoad: () -> Unit
        get() = updateContentPadding()

    /**
     * Every redirect is allowed, so navigation never leaves this web view.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean = {

        true

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must come before super.onCreate so that the base class sees currentEnvironment
        // and its other dependencies.
        InjectorHolder.injector().invoke(this, AccountCancellationWebViewActivity::class.java, this, Injectable::class.java)

        super.onCreate(savedInstanceState)

        val initialUrl = currentEnvironment.urlFor(Destination.Web.AccountCancellation)

        load(initialUrl)

    }

    internal companion object {

        fun createIntent(context: Context): Intent = Intent(
            context,
            AccountCancellationWebViewActivity::class.java
        )

    }

}
