package webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import commonutils.AppRestarter
import scopes.Injectable

/**
 * Defines a [CustomTabsIntent] and provide a utility function to launch custom tabs.
 */
@Injectable
class CustomTabLauncher constructor(private val activity: Activity) {

  /**
   * [CustomTabsIntent] with base settings.
   */
  private val customTabsIntent: CustomTabsIntent =
    CustomTabsIntent.Builder()
      .build()

  /**
   * Opens [url] in a Chrome custom tab.
   */
  fun openUrl(url: String) {
    // Restricting the intent to Chrome makes launchUrl throw when Chrome is not installed, which
    // sends the URL to the fallback below.
    customTabsIntent.intent.setPackage("com.android.chrome")
    try {
      customTabsIntent.launchUrl(activity, Uri.parse(url))
    } catch (e: ActivityNotFoundException) {
      // Chrome is not available, open the URL another way
      AppRestarter.openUrl(activity, url)
    }
  }
}
