/*
 * Text banner that slides in and out vertically. `expectedVisible` records the target state, so
 * repeated `show` or `hide` calls do not restart animations.
 */
package com.prironia.general.info.gardania.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.prironia.view.animation.doOnAnimationEnd

open class GardaNiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Tracks the target visibility rather than the current one. During a hide it is already false
     * while the view stays VISIBLE until the animation ends.
     */
    private var expectedVisible = visibility == View.VISIBLE

    fun show(@StringRes titleId: Int) {
        show(context.getString(titleId))
    }

    fun show(title: String) {
        gravity = gravity
        // The text is updated even when the banner is already visible, so switching messages needs
        // no new animation.
        text = title
        if (expectedVisible) {
            return
        }
        expectedVisible = true
        visibility = View.VISIBLE
        // Cancels a running hide, its listener removed first, so its end action cannot set GONE
        // after this show.
        animate().setListener(null).cancel()
        // Slides back from wherever a hide left the view, down to translationY 0.
        animate()
            .translationY(0f)
            .setListener(null)
            .start()
    }

    fun hide() {
        // Runs before the visibility check, so a pending show animation is stopped even when no
        // hide follows.
        animate().cancel()
        if (!expectedVisible) {
            return
        }
        expectedVisible = false
        // Moves the view up by its own height; for example, a height of 120 px gives translationY
        // -120. Afterwards the view is set to GONE and its alpha is reset to 1.
        animate()
            .translationY(-height.toFloat())
            .doOnAnimationEnd {
                visibility = View.GONE
                alpha = 1f
            }
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-syncs the flag with the real visibility, which may have changed since construction.
        expectedVisible = visibility == VISIBLE
    }
}
