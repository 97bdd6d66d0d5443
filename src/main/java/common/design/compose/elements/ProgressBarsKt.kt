/*
 * Draws a spinner image that rotates continuously and is tinted with a ButtonColors content color.
 * getProgressbarColors builds that ButtonColors from two theme loading-status colors and returns
 * them whatever the enabled flag is. ProgressBar reads only the content color, so the background
 * color has no visible effect here.
 */
package common.design.compose.elements

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import common.design.compose.theme.AppTheme
import common.resources.R

@Composable
fun ProgressBar(modifier: Modifier = Modifier, buttonColors: ButtonColors = getProgressbarColors()) {
  // The transition is remembered across recompositions, so the spin keeps its phase instead of
  // restarting.
  val infinite = rememberInfiniteTransition()
  // Full turn per second, repeated forever
  val float by infinite.animateFloat(
    initialValue = 0.0f,
    targetValue = 360.0f,
    animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)),
  )
  // rotate takes degrees, so at 500 ms into a cycle the image sits at 180. The wrap from 360 back
  // to 0 shows no jump, since both are the same orientation.
  Image(
    painter = painterResource(id = R.drawable.progress_spinner),
    contentDescription = null,
    modifier = modifier.rotate(float),
    colorFilter = ColorFilter.tint(buttonColors.contentColor(true).value),
  )
}

@Composable
fun getProgressbarColors(
  contentColor: Color = AppTheme.colors.componentStyles.statusColors.loading.progressBarPrimary,
  backgroundColor: Color = AppTheme.colors.componentStyles.statusColors.loading.progressBarSecondary,
): ButtonColors {
  // rememberUpdatedState returns the same State object and refreshes its value when the passed
  // colors change on recomposition.
  return object : ButtonColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
      return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
      return rememberUpdatedState(contentColor)
    }
  }
}
