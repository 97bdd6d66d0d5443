/*
 * Shares one AccelerateInterpolator instance for all animations to reuse.
 */
package app.animation

import android.view.animation.AccelerateInterpolator

object SharedAccelerateInterpolator : AccelerateInterpolator()
