package view.animation

import android.animation.Animator
import app.animation.SharedInterpolator

/**
 * The motion that view animations share: the app's one curve.
 */
object Motion {
    fun applyTo(animator: Animator): Animator = animator.apply { interpolator = SharedInterpolator }
}
