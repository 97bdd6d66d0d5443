package interpolator

import android.view.animation.Interpolator

/**
 * The horizontal text switcher's animations (trip/ui/HorizontalTextSwitcher.java): quick at first,
 * slowing down towards the end.
 */
class SwitcherInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
