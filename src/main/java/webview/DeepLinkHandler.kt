package webview

import android.content.Intent
import android.net.Uri
import dagger.Lazy
import analytics3.AnalyticsTracker

/**
 * Holds per-instance state, so one handler should belong to one web view.
 */
class DeepLinkHandler (private val analytics: Lazy<AnalyticsTracker>) {
    /**
     * The allowed url that the current url of the webview has matched.
     * It is sent with the "close_webview_before_final_callback"
     * analytics event when the close event is sent.
     */
    private var matchedUrl: String? = null
    /**
     * List with all the allowed url paths that can be matched
     * against the current url of the webview
     */
    private val allowedUrls: MutableList<String> = mutableListOf()

    /**
     * Handle the deep link passed down [intent]. If the
     * [intent] contains a [Uri] with "forward_deep_link" in it,
     * the matched url is cleared and [action] will be called.
     */
    fun handleDeepLink(intent: Intent?, action: (Uri) -> Unit) {
        // A null intent or an intent without data is ignored and action is not called.
        intent?.data?.let {
            // Plain substring test on the whole URI, so the marker may appear anywhere, including
            // the query.
            if (it.toString().contains("forward_deep_link")) {
                // Cleared before action runs so a later sendCloseEvent does not report a stale
                // match.
                matchedUrl = null
                action(it)
            }
        }
    }

    /**
     * Returns on the first entry that is a substring of currentUrl, so list order decides which
     * one is recorded; a miss leaves any earlier match in place.
     */
    fun matchesAllowedUrl(currentUrl: Uri): Boolean {
        allowedUrls.forEach {
            if (currentUrl.toString().contains(it)) {
                matchedUrl = it
                return true
            }
        }
        return false
    }

    fun addAllowedUrls(urls: Array<String>?) {
        // Null is ignored; duplicates are appended, not merged.
        urls?.let(this.allowedUrls::addAll)
    }

    fun sendCloseEvent() {
        // Sends nothing unless a match was recorded since the last forwarded deep link.
        matchedUrl?.let {
            analytics.get().trackAction(
                analyticsKey = "close_webview_before_final_callback",
                parameters = mapOf("CONTENT" to it),
            )
        }
    }

    companion object

}
