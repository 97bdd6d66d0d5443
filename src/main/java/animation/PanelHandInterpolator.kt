package animation

import android.view.animation.PathInterpolator

/**
 * The easing of the map panel's drag hand as it fades with the panel's slide: a quick start that
 * slows down towards the end.
 */
class PanelHandInterpolator : PathInterpolator(0.4f, 0f, 0.2f, 1f)
