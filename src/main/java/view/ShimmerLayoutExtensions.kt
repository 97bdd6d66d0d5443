/*
 * Show and hide ShimmerLayouts, singly or several at once.
 */
package view

import androidx.core.view.isVisible
import io.supercharge.shimmerlayout.ShimmerLayout

fun ShimmerLayout.show(){
    // The layout is made visible first and only then animated.
    isVisible = true
    startShimmerAnimation()
}

fun showAll(vararg shimmerLayouts: ShimmerLayout){
    shimmerLayouts.forEach { it.show() }
}

fun ShimmerLayout.hide(){
    // The animation is stopped before the layout is hidden.
    stopShimmerAnimation()
    isVisible = false
}

fun hideAll(vararg shimmerLayouts: ShimmerLayout){
    shimmerLayouts.forEach { it.hide() }
}
