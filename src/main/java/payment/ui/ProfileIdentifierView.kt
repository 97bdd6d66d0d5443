/*
 * A text view that shows one of three identifier looks, chosen through setDisplayedAttribute. Two
 * of them set text and a matching background, and the third hides the view.
 */
package payment.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import feature.payment.R

class ProfileIdentifierView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  sealed class Identifier {
    object SharedIdentifier : Identifier()
    object DefaultIdentifier : Identifier()
    object HiddenIdentifier : Identifier()
  }

  fun setDisplayedAttribute(identifier: Identifier) {
    when (identifier) {
      Identifier.SharedIdentifier -> {
        isVisible = true
        setText(R.string.d)
        setBackgroundResource(R.drawable.f)
      }
      Identifier.DefaultIdentifier -> {
        isVisible = true
        setText(R.string.e)
        setBackgroundResource(R.drawable.e)
      }
      Identifier.HiddenIdentifier -> {
        // Text and background are left as they were here; the next Shared or Default call
        // overwrites both.
        isVisible = false
      }
    }
  }
}
