package interpolation

import android.view.animation.PathInterpolator

/**
 * The blink's easing (written for its one caller, map.animations.blink): slow at both ends
 * of each half-cycle.
 */
class EasingInterpolator : PathInterpolator(0.42f, 0f, 0.58f, 1f)
