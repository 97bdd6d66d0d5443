/*
 * Provides a WebSessionBridge that returns Usercentrics user session data to WebView JavaScript.
 */
package app.injection2

import dagger.Provides
import com.usercentrics.sdk.Usercentrics
import app.config.WebSessionBridge
import android.webkit.JavascriptInterface

class WebViewBridgeModule {

  @Provides
  fun provideUserSessionBridge(): WebSessionBridge {
    return UserSessionJsBridge()
  }

  class UserSessionJsBridge : WebSessionBridge {
    /**
     * This annotation makes the method callable from JavaScript once the object is added to a
     * WebView.
     */
    @JavascriptInterface
    override fun getUserSessionData(): String {
      return Usercentrics.instance.getUserSessionData()
    }
  }
}
