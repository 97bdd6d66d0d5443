package interpolator

import android.view.animation.PathInterpolator

/**
 * The easing of the reservation confirmation's circular reveal: a quick start that slows down
 * towards the end.
 */
class CircularRevealInterpolator : PathInterpolator(0.4f, 0f, 0.2f, 1f)
