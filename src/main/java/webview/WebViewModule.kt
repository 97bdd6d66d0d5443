package webview

import android.app.Activity
import scopes.Injectable
import app.config.WebViewBridge
import dagger.Lazy

class WebViewModule {
    @Injectable
    fun provideLinkOpener(it: Activity, chromeTabs: Lazy<CustomTabLauncher>): WebViewBridge {
        return object : WebViewBridge {
            override fun openLink(url: String, title: String) {
                // Each call starts a new SimpleWebViewImpl from this Activity.
                it.startActivity(SimpleWebViewImpl.newIntent(it, url, title))
            }

            /**
             * It does not finish the Activity; it only opens the fixed URL through the lazily
             * resolved launcher.
             */
            override fun openCareers() {
                // Opens the job board page
                chromeTabs.get().openUrl("https://boards.greenhouse.io/example")
            }
        }
    }
}
