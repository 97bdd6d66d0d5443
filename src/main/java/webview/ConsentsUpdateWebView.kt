/*
 * Activity that keeps the user authenticated and, once created, loads the current environment's
 * Landing URL in its web view; createIntent builds the intent that starts it.
 */
package webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.DeepLinkResolver.Destination
import app.injection2.AnvilInjectorHolder
import scopes.Injectable

class ConsentsUpdateWebView : BaseWebViewActivity(shouldKeepUserAuthenticated = true) {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ConsentsUpdateWebView::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before the base
        // activity and the URL build use them.
        AnvilInjectorHolder.anvilInjector(this, ConsentsUpdateWebView::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        fireUpWebView(currentEnvironment.buildUrl(Destination.Landing))
    }
}
