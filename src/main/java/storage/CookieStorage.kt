package storage

import android.webkit.CookieManager

/**
 * The cookies that the app's web views keep (the WebView's cookie store).
 */
class CookieStorage {
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
