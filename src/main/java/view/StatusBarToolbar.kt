/*
 * Toolbar that switches its activity to edge-to-edge drawing and then moves its content below the
 * status bar. It does this by growing by the top system bar inset on the first inset dispatch.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.R
import commonutils.extension.applyBottomInsetPadding as applyWindowStyle
import commonutils.extension.enableEdgeToEdge
import commonutils.extension.findActivity
import commonutils.extension.getInsetsByType as systemBarInsets

class StatusBarToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = R.attr.toolbarStyle
) : ColoredToolbar(context, attrs, defStyle) {

    private var consumedInset = false

    /**
     * Only the first dispatch is applied, because later ones would add the inset again. A fixed
     * height of 168 px with a 72 px top inset becomes 240 px and top padding grows by 72, while
     * wrap or match heights get only the padding.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            val top = insets.systemBarInsets().top
            // Only consume the inset when it's applied the first time.
            consumedInset = true
            layoutParams.let { lps ->
                if (lps.height != ViewGroup.LayoutParams.WRAP_CONTENT &&
                    lps.height != ViewGroup.LayoutParams.MATCH_PARENT
                ) {
                    lps.height += top
                }
                layoutParams = lps
            }
            setPadding(
                paddingLeft,
                paddingTop + top,
                paddingRight,
                paddingBottom
            )
        }
        return super.onApplyWindowInsets(insets)
    }

    init {

        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            val activity = context.findActivity()
            activity.enableEdgeToEdge()
            activity.applyWindowStyle()
        }
    }
}
