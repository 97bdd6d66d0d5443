package app.info.display

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * ClickableSpan implementation that enforces a specific link color and a bold, non-underlined link.
 */
class ClickableLinkSpan(private val action: (View) -> Unit, private val linkColor: Int) : ClickableSpan() {
  override fun onClick(view: View) {
    action(view)
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.linkColor = linkColor
    ds.isFakeBoldText = true
    // Bold and color are set before the base call; underline is cleared after it because the base
    // call turns it on.
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }
}
