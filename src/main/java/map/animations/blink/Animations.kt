/*
 * Builds and controls an endlessly repeating colour pulse for a view: the factory picks the
 * colours and the animated property by whether the view is a CardView, and the start and cancel
 * helpers check isStarted so they can be called repeatedly.
 */
package map.animations.blink

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import feature.map.animations.R
import interpolation.EasingInterpolator

public fun View.createBlinkAnimator(blinkDurationInterval: Long = BLINK_DURATION_INTERVAL): ObjectAnimator {
    val isCardView = this is CardView

    val backgroundStartColor = if (isCardView) {
        android.R.color.white
    } else {
        R.color.blue
    }

    val backgroundEndColor = if (isCardView) {
        R.color.blue
    } else {
        R.color.blue_trans
    }

    // ObjectAnimator resolves a setter from this name at run time, so a view that is not a
    // CardView must expose setTrackColor(int).
    val animatedProperty = if (isCardView) {
        "cardBackgroundColor"
    } else {
        "trackColor"
    }

    return ObjectAnimator
        .ofInt(
            this,
            animatedProperty,
            *intArrayOf(
                ContextCompat.getColor(context, backgroundStartColor),
                ContextCompat.getColor(context, backgroundEndColor),
            )
        )
        .apply {
            duration = blinkDurationInterval
            // ArgbEvaluator blends the colour channels; without it the two packed ints would be
            // interpolated as plain numbers.
            setEvaluator(ArgbEvaluator())
            interpolator = EasingInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
}

public fun ObjectAnimator.startIfNotStarted() {
    if (!isStarted) {
        start()
    }
}

public fun ObjectAnimator.cancelIfStarted() {
    if (isStarted) {
        // End views animations to reset it
        removeAllListeners()
        end()
        cancel()
    }
}

private const val BLINK_DURATION_INTERVAL = 1500L
