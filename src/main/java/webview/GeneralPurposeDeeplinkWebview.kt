/*
 * Activity that loads a single URL from its launch intent into the base web view. newIntent stores
 * the URL under a private key, and onCreate reads it back after injection and base setup.
 */
package webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import scopes.Injectable

/**
 * A webview that opens the URL passed in through [newIntent].
 */
class GeneralPurposeDeeplinkWebview : BaseWebViewActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    AnvilInjectorHolder.injector(this, GeneralPurposeDeeplinkWebview::class.java, this, Injectable::class.java)
    super.onCreate(savedInstanceState)

    val urlToOpen = intent.getStringExtra(URL_TO_OPEN_DEEPLINK_KEY)

    when {
      // With no URL extra, for example when started without newIntent, the activity closes at once
      // instead of showing an empty page.
      urlToOpen == null -> {
        finish()
      }

      else -> {
        fireUpWebView(urlToOpen)
      }
    }
  }

  companion object {
    fun newIntent(
        context: Context,
        urlToOpen: String
    ): Intent {
      return Intent(
          context,
          GeneralPurposeDeeplinkWebview::class.java
      ).putExtra(URL_TO_OPEN_DEEPLINK_KEY, urlToOpen)
    }

    private const val URL_TO_OPEN_DEEPLINK_KEY = "URL_TO_OPEN_DEEPLINK"
  }
}
