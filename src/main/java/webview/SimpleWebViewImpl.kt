/*
 * Activity that opens any URL in the base web view, with an optional title and DOM storage flag,
 * all passed as newIntent extras. onCreate injects, runs base setup, then reads the extras and
 * starts loading, and redirection to any URI is allowed.
 */
package webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import scopes.Injectable

/**
 * Provide a simplistic implementation of webview that we
 * can use for just simple cases, where we just want to navigate to a URL
 * no special services required
 */
class SimpleWebViewImpl : BaseWebViewActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    AnvilInjectorHolder.injector(this, SimpleWebViewImpl::class.java, this, Injectable::class.java)
    super.onCreate(savedInstanceState)
    // With no extras at all, nothing is loaded, but a bundle that lacks the URL key throws
    // instead.
    if (intent.extras != null) {
      val url = intent.extras?.getString(WEB_VIEW_URL_KEY)
      val title = intent.extras?.getString(WEB_VIEW_TITLE_KEY)
      // getBoolean already returns false for a missing key, so the elvis only covers a null extras
      // bundle.
      val isDomStorageEnabled = intent.extras?.getBoolean(WEB_VIEW_DOM) ?: false
      baseWebViewBinding.webView.settings.domStorageEnabled = isDomStorageEnabled
      if (title != null) {
        supportActionBar?.setTitle(title)
      }
      when (url) {
        null -> throw IllegalArgumentException("url provided to this webview is null")
        else -> fireUpWebView(url)
      }
    }
  }

  /**
   * Returns a predicate that accepts every URI.
   */
  override val isAllowedRedirection: (Uri) -> Boolean get() {
    return { true }
  }

  companion object {
    private const val WEB_VIEW_URL_KEY = "WEBVIEW_URL_KEY"
    private const val WEB_VIEW_TITLE_KEY = "WEBVIEW_TITLE_KEY"
    private const val WEB_VIEW_DOM = "WEBVIEW_DOM"

    fun newIntent(
      context: Context,
      url: String,
      title: String,
      isDomEnabled: Boolean = false
    ): Intent {
      return Intent(context, SimpleWebViewImpl::class.java).putExtra(WEB_VIEW_URL_KEY, url)
        .putExtra(WEB_VIEW_TITLE_KEY, title)
        .putExtra(WEB_VIEW_DOM, isDomEnabled)
    }
  }
}
