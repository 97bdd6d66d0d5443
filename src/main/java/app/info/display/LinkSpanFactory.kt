/*
 * Wraps a click action and link color into a ClickableLinkSpan for styled text.
 */
package app.info.display

import android.text.style.ClickableSpan
import android.view.View

object LinkSpanFactory {
  fun createLinkSpan(
    linkColor: Int,
    onClick: (View) -> Unit
  ): ClickableSpan {
    return ClickableLinkSpan(onClick, linkColor)
  }
}
