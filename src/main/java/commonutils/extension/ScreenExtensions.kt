/*
 * Small extensions for closing an activity and putting plain text on the clipboard.
 */
package commonutils.extension

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun Activity.closeScreen() = finish()

fun Context.copyToClipboard(label: String, text: String) {
    // If getSystemService returns null, nothing is copied and no error is raised.
    getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(label, text))
}
