package gardania.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import view.animation.addAnimationLambdaListener

open class GardaNiaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Tracks the target visibility, since the real visibility lags behind running animations.
     */
    private var expectedVisible = visibility == VISIBLE

    fun hide() {
        // Cancel first so a pending show animation cannot undo this hide.
        animate().cancel()
        if (!expectedVisible) return
        expectedVisible = false
        // Slides up by its own height, then goes GONE; alpha is reset so the next show starts
        // opaque.
        animate().translationY(-height.toFloat()).addAnimationLambdaListener(onEnd = {
            visibility = GONE
            alpha = 1f
        }).start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resynchronise with the visibility set while detached.
        expectedVisible = visibility == VISIBLE
    }

    fun show(titleId: Int) = show(context.getString(titleId))

    fun show(title: String) {
        setGravity(gravity) // Re-apply the current gravity before changing the text
        text = title
        // Text still updates when already visible; only the animation is skipped.
        if (expectedVisible) return
        expectedVisible = true
        this.visibility = VISIBLE
        // Clears the hide listener before the cancel, so neither the cancelled hide nor the
        // slide-in can end by setting GONE.
        animate().setListener(null).cancel()
        animate().translationY(0f).setListener(null).start()
    }
}
