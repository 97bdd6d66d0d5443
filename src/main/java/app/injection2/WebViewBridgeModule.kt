package app.injection2

import dagger.Provides
import com.usercentrics.sdk.Usercentrics as A_2
import app.config.WebSessionBridge
import android.webkit.JavascriptInterface

class WebViewBridgeModule {

  @Provides
  fun provideUserSessionBridge(): WebSessionBridge {
    return UserSessionJsBridge()
  }

  class UserSessionJsBridge : WebSessionBridge {
    /**
     * Exposed to page scripts in a WebView, returning the session data as a string.
     */
    @JavascriptInterface
    override fun getUserSessionData(): String {
      return A_2.instance.getUserSessionData()
    }
  }
}
