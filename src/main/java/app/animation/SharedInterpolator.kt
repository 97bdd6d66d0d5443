package app.animation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator as CurveInterpolator

/**
 * One shared CurveInterpolator instance reused by all animations referencing it.
 */
object SharedInterpolator : CurveInterpolator()
