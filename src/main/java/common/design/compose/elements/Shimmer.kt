/*
 * Builds an animated shimmer brush: an infinite transition moves a float from 0 to targetValue
 * every 1600 ms, restarting each cycle, and that float sets the far corner of a diagonal gradient
 * anchored at the origin.
 */
package common.design.compose.elements

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerBrush(
    targetValue: Float = 2000f,
    baseColor: Color = Color.Unspecified
): Brush {
    // The brighter middle stop between two faint ones forms the highlight band.
    val shimmerColors = listOf(
        baseColor.copy(alpha = 0.2f),
        baseColor.copy(alpha = 0.8f),
        baseColor.copy(alpha = 0.2f)
    )
    val transition = rememberInfiniteTransition()
    val translateAnimation: State<Float> = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1600),
            repeatMode = RepeatMode.Restart,
        )
    )
    // Reading the value here recomposes each frame; by default the end point runs from (0,0) to
    // (2000,2000) and snaps back.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )
}
