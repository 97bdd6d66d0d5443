/*
 * Builds a web-view URL handler that claims only tel: links and opens them through an ACTION_VIEW
 * intent in a new task; any other scheme that reaches customHandling fails require with
 * IllegalArgumentException.
 */
package trip.damages.reported.domain

import android.app.Activity
import android.content.Intent
import android.net.Uri
import webview.BaseWebViewActivity

internal fun createTelSchemeUrlHandler(activity: Activity): BaseWebViewActivity.CustomUrlHandling =
    BaseWebViewActivity.CustomUrlHandling(
        shouldHandle = { uri -> uri.scheme == "tel" },
        customHandling = { uri ->
            require(uri.scheme == "tel") { "Scheme is expected to be tel, but was ${uri.scheme} in $uri" }
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        },
    )
