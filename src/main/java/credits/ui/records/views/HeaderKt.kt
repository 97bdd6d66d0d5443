/*
 * Header draws a collapsing screen header with Compose MotionLayout: the caller passes a progress
 * value, and the layout places each child between the expanded start constraint set and the
 * collapsed end constraint set. The children are matched to their constraints only through the
 * layoutId strings "background", "back_button", "help_button", "title", "subtitle" and "content".
 * A rename must therefore be made in Header and in both constraint sets together. Taps on the back
 * and help icons go to the caller through onClick as ClickEvent values. The caller's scrollable
 * body fills the content slot under the background.
 */
package credits.ui.records.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutDebugFlags

import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen

import credits.ui.records.ClickEvent

import feature.credits.R

import java.util.EnumSet

/**
 * Progress runs from 0 for the expanded start set to 1 for the collapsed end set. The constraint
 * sets hold no text size, so the title size is handled apart from the layout.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun Header(
    progress: Float,
    scrollableBody: @Composable () -> Unit,
    title: String,
    subtitleRes: Int,
    onClick: (ClickEvent) -> Unit
) {
    // The title size is not interpolated with progress: the target flips once progress passes 0.5
    // and animateDpAsState eases the change over time. For example, 0.4 and exactly 0.5 target the
    // expanded dimen, while 0.6 targets the collapsed one.
    val titleTextSize by animateDpAsState(
        targetValue = when {
            progress > 0.5f -> dimensionResource(R.dimen.credits_title_text_size_collapsed)
            else -> dimensionResource(R.dimen.credits_title_text_size_expanded)
        },
        label = ""
    )

    // Both sets are built again on each recomposition, because they read dimension resources
    // inside composable functions.
    val constraints = startConstraintSet()
    val endConstraints = endConstraintSet()

    // With transition set to null, MotionLayout moves straight from the start set to the end set
    // by the given progress fraction.
    MotionLayout(
        modifier = Modifier.fillMaxSize(),
        start = constraints,
        end = endConstraints,
        transition = null,
        progress = progress,
        debug = EnumSet.of(MotionLayoutDebugFlags.NONE)
    ) {
        // The start set gives the background no height, so this modifier height applies when
        // expanded. The end set replaces it with a fixed collapsed height.
        Box(
            modifier = Modifier
                .layoutId("background")
                .background(AppColors.brandPrimary)
                .height(dimensionResource(R.dimen.credits_header_height)))

        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .layoutId("back_button")
                .clickable { onClick(ClickEvent.BACK) }
        )

        // Size comes before padding, so the padding eats into the fixed button size and shrinks
        // the drawn icon.
        Image(
            painter = painterResource(R.drawable.credits_help),
            contentDescription = "",
            modifier = Modifier
                .layoutId("help_button")
                .size(dimensionResource(R.dimen.credits_header_button_size))
                .padding(all = dimensionResource(R.dimen.credits_spacing_medium))
                .clickable { onClick(ClickEvent.HELP) }
        )

        Text(
            text = title,
            modifier = Modifier
                .layoutId("title")
                .wrapContentSize(),
            color = Color.Black,
            fontSize = with(LocalDensity.current) { titleTextSize.toSp() },
            style = AppTheme.typography.hero,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier
                .layoutId("subtitle")
                .wrapContentSize(),
            color = Color.Black,
            fontSize = getSpDimen(R.dimen.credits_caption_text_size),
            style = AppTheme.typography.body.primaryStyle,
            textAlign = TextAlign.Center
        )

        Box(
            modifier = Modifier
                .layoutId("content")
        ) {
            // The body's width follows the content constraints, which stretch it from one parent
            // edge to the other in both states.
            scrollableBody()
        }
    }
}

/**
 * In the collapsed layout the background shrinks to the collapsed height, the title moves into the
 * button row beside the back icon, and the content sits a small gap below the background.
 */
@Composable
private fun endConstraintSet(): ConstraintSet {
    val size1 = dimensionResource(R.dimen.credits_spacing_small)
    val size2 = dimensionResource(R.dimen.credits_spacing_side)
    val size3 = dimensionResource(R.dimen.credits_icon_size)
    val size7 = dimensionResource(R.dimen.credits_header_collapsed_height)

    return ConstraintSet {
        val background = createRefFor("background")
        val title = createRefFor("title")
        val subtitle = createRefFor("subtitle")
        val content = createRefFor("content")
        val backButton = createRefFor("back_button")
        val helpButton = createRefFor("help_button")

        constrain(backButton) {
            start.linkTo(parent.start, margin = size2)
            top.linkTo(parent.top)
        }

        constrain(helpButton) {
            end.linkTo(parent.end, margin = size2)
            top.linkTo(parent.top)
        }

        constrain(background) {
            width = Dimension.fillToConstraints
            height = Dimension.value(size7)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }

        constrain(title) {
            // Linking the title's top and bottom to the back button centres it vertically on that
            // button's row, and size3 separates it from the icon.
            start.linkTo(backButton.end, margin = size3)
            top.linkTo(backButton.top)
            bottom.linkTo(backButton.bottom)
        }

        // Collapsed: the subtitle is pushed above the top edge.
        constrain(subtitle) {
            start.linkTo(parent.start, margin = size2)
            end.linkTo(parent.end, margin = size2)
            bottom.linkTo(parent.top, margin = size2)
        }

        // Unlike the start set's negative margin, this leaves a gap of size1 once collapsed, so
        // the content moves from overlapping the background to sitting below it.
        constrain(content) {
            width = Dimension.fillToConstraints
            top.linkTo(background.bottom, margin = size1)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

/**
 * In the expanded layout the background keeps its modifier height, the title and subtitle are
 * centred below the button row, and the content overlaps the background's lower edge.
 */
@Composable
private fun startConstraintSet(): ConstraintSet {
    val size1 = dimensionResource(R.dimen.credits_spacing_small)
    val size2 = dimensionResource(R.dimen.credits_spacing_side)
    val size5 = dimensionResource(R.dimen.credits_header_button_size)
    val size6 = dimensionResource(R.dimen.credits_content_overlap)

    return ConstraintSet {
        val background = createRefFor("background")
        val title = createRefFor("title")
        val subtitle = createRefFor("subtitle")
        val content = createRefFor("content")
        val backButton = createRefFor("back_button")
        val helpButton = createRefFor("help_button")

        constrain(backButton) {
            start.linkTo(parent.start, margin = size2)
            top.linkTo(parent.top)
        }

        constrain(helpButton) {
            end.linkTo(parent.end, margin = size2)
            top.linkTo(parent.top)
        }

        constrain(background) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }

        constrain(title) {
            start.linkTo(parent.start, margin = size2)
            end.linkTo(parent.end, margin = size2)
            // A top margin of one header button size puts the title below the back and help
            // buttons, which are both pinned to the parent top.
            top.linkTo(parent.top, margin = size5)
        }

        constrain(subtitle) {
            start.linkTo(parent.start, margin = size2)
            end.linkTo(parent.end, margin = size2)
            // The subtitle follows the title's bottom, so a title that wraps onto more lines
            // pushes the subtitle down with it.
            top.linkTo(title.bottom, margin = size1)
        }

        // Negative margin lets the content overlap the bottom of the background.
        constrain(content) {
            width = Dimension.fillToConstraints
            top.linkTo(background.bottom, margin = -size6)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

}
