/*
 * Turns an HTML string into a Spanned for display, using the compact-mode parser on Android N and
 * later and the flag-free deprecated parser on older versions.
 */
package app.info.display

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlCompat {
    @JvmStatic
    fun parseHtml(textWithLink: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(textWithLink, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(textWithLink)
        }
    }
}
