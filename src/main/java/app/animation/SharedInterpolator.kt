package app.animation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * One shared FastOutSlowInInterpolator instance reused by all animations referencing it.
 */
object SharedInterpolator : FastOutSlowInInterpolator()
