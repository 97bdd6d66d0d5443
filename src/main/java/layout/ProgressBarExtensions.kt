package layout

import android.animation.ObjectAnimator
import android.widget.ProgressBar

/**
 * Animates the bar from its current value to [progress]; with [useSecondary] the secondary
 * progress is animated instead.
 */
fun ProgressBar.animateProgress(progress: Int, useSecondary: Boolean = false) {
    val property = if (useSecondary) "secondaryProgress" else "progress"
    val from = if (useSecondary) secondaryProgress else this.progress
    ObjectAnimator.ofInt(this, property, from, progress).start()
}
