/*
 * Renders a circular fuel or charge gauge from a PeldeDexFuelState: an animated progress arc with
 * an icon drawn over it in the same Box. PeldeDexFuel unpacks the state and passes progress and
 * the two flags to FuelProgressBar, which picks the colours and animates the arc. FuelIcon picks
 * the electric or fuel drawable from isElectric. A null state renders nothing.
 */
package trip.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import common.design.compose.theme.AppTheme
import common.design.compose.theme.BaseColors
import feature.views.R
import app.ui.theme.ButtonColors
import rental.fuel.PeldeDexFuelState

@Composable
fun PeldeDexFuel(
    state: PeldeDexFuelState?,
    modifier: Modifier = Modifier,
) {
    // A null state returns before any layout is emitted, so the gauge takes up no space.
    val safeState = state ?: return

    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.fuel_indicator_size))
            .padding(dimensionResource(R.dimen.content_spacing)),
    ) {
        FuelProgressBar(
            progress = safeState.progress,
            isStationBased = safeState.isStationBased,
            isBelowThreshold = safeState.isBelowThreshold
        )
        FuelIcon(isElectric = safeState.isElectric)
    }
}

@Composable
private fun FuelIcon(isElectric: Boolean) {
    val iconRes by remember {
        mutableIntStateOf(if (isElectric) R.drawable.ic_electric else R.drawable.ic_fuel)
    }
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        colorFilter = ColorFilter.tint(AppTheme.colors.iconsTint)
    )
}

@Composable
private fun FuelProgressBar(
    progress: Int,
    isStationBased: Boolean,
    isBelowThreshold: Boolean,
) {
    val strokeSize = dimensionResource(R.dimen.fuel_indicator_stroke_width)
    val components = AppTheme.colors.componentStyles
    val buttonColors: ButtonColors = components.buttonColors
    // Below the threshold, station-based vehicles use the selected colours and others use the
    // disabled colours. Otherwise both use the normal colours.
    val baseColors: BaseColors = when (isStationBased) {
        true -> if (isBelowThreshold) buttonColors.selected else buttonColors.normal
        else -> if (isBelowThreshold) buttonColors.disabled else buttonColors.normal
    }
    // Remembered so the sweep survives recomposition. It starts at 0 on first composition, and
    // each new target animates from the current angle.
    val percentageWithSweepAngle = remember { Animatable(initialValue = 0f) }
    // Progress (capped at 100) mapped onto the 300 degree gauge arc
    val necessaryPercentageWithSweepAngleTarget =
        progress.coerceAtMost(maximumValue = 100) / 100f * 300f

    // Restarts only when progress changes. Progress 50 gives 50 / 100 * 300 = 150 degrees, and 150
    // is capped at 100, giving the full 300. Each target is reached over 3 seconds.
    LaunchedEffect(key1 = progress) {
        percentageWithSweepAngle.animateTo(
            targetValue = necessaryPercentageWithSweepAngleTarget,
            animationSpec = tween(durationMillis = 3000, easing = FastOutSlowInEasing)
        )
    }

    // The first arc is the full 300 degree track and the second is the progress drawn on top. Both
    // start at 120 degrees, measured clockwise from the right-hand side, which leaves a 60 degree
    // gap at the bottom.
    Canvas(
        modifier = Modifier.size(dimensionResource(R.dimen.fuel_indicator_size)),
        onDraw = {
            drawArc(
                color = baseColors.background,
                startAngle = 120f,
                sweepAngle = 300f,
                useCenter = false,
                style = Stroke(
                    width = strokeSize.toPx(),
                    cap = StrokeCap.Round
                )
            )
            drawArc(
                color = baseColors.content,
                startAngle = 120f,
                sweepAngle = percentageWithSweepAngle.value,
                useCenter = false,
                style = Stroke(
                    width = strokeSize.toPx(),
                    cap = StrokeCap.Round
                )
            )
        }
    )
}
