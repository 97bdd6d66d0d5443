/*
 * Builds the scrollable help screen that explains fueling: a heading, five numbered instruction
 * steps with images and separators, a highlighted reward note after the last step, and a bottom
 * bar linking to two more help routes. HowFuelingWorks passes the reward figures down through
 * InstructionPages into Information, where they fill a formatted string. It hands its click
 * callback straight to Q8HelpBottomNavigation. Step order and numbering come only from the
 * position of each entry in the fixed file-level list.
 */
package welroNia.q8.help.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.elements.Separator as separator
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import app.config.AnalyticsTracker
import feature.digital_fueling.R
import navigation2.Navigator2
import utils.toAnnotatedString

@Composable
fun HowFuelingWorks(
    modifier: Modifier,
    fuelLevelToReimbursement: Int,
    reimbursementAmount: String,
    onNavigationClick: (AnalyticsTracker.AnalyticsEvent, Navigator2.Destination) -> Unit,
) {
    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
    ) {
        TopText(
            titleText = stringResource(R.string.q8_help_fueling_title),
            subtitleText = stringResource(R.string.q8_help_fueling_subtitle),
        )
        InstructionPages(fuelLevelToReimbursement, reimbursementAmount)
        // The bottom bar gets a fresh Modifier rather than the caller's. The routes are spread
        // into a vararg in the order terminal, then earning credit.
        Q8HelpBottomNavigation(
            modifier = Modifier,
            onNavigationClick = onNavigationClick,
            routes = *arrayOf(Routes.HOW_TO_USE_TERMINAL, Routes.HOW_EARNING_CREDIT),
        )
    }
}

@Composable
private fun InstructionPages(
    fuelLevelToReimbursement: Int,
    reimbursementAmount: String,
) {
    // The shown number is index + 1, so the first step reads 1 and the fifth reads 5.
    instructionPages.forEachIndexed { index, item ->
        InstructionView(
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.q8_help_page),
                ),
            number = index + 1,
            instructionText = stringResource(item.textId).toAnnotatedString(),
            drawableResId = item.image,
        )
        // Only after the final step (index 4 of five) does the reward note appear, followed by a
        // separator with no top padding. Every earlier step gets a separator padded from above
        // instead.
        if (index == instructionPages.lastIndex) {
            Information(
                Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.q8_help_horizontal),
                        vertical = dimensionResource(R.dimen.q8_help_large),
                    ),
                fuelLevelToReimbursement,
                reimbursementAmount,
            )
            separator()
        } else {
            separator(
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.q8_help_horizontal)),
            )
        }
    }
}

/**
 * Draws the reward note as a rounded row on the error surface colour. The modifier comes first but
 * the two values have no default, so callers pass them after it.
 */
@Composable
private fun Information(
    modifier: Modifier = Modifier,
    fuelLevelToReimbursement: Int,
    reimbursementAmount: String,
) {
    Row(
        modifier =
            modifier
                .background(
                    color = AppColors.errorSurface,
                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.q8_help_small),
                    ),
                ),
    ) {
        // The icon is decorative: a null contentDescription leaves it without a spoken label, and
        // top alignment keeps it level with the first line when the text wraps.
        Image(
            painter = painterResource(R.drawable.q8_help_info),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(
                        all = dimensionResource(R.dimen.q8_help_icon_padding),
                    ).align(alignment = Alignment.Top),
        )
        // The format string receives the integer level first and the amount text second, so its
        // placeholders must accept them in that order.
        Text(
            text =
                stringResource(
                    R.string.q8_help_fueling_reward,
                    fuelLevelToReimbursement,
                    reimbursementAmount,
                ),
            modifier =
                Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.q8_help_small),
                    ).padding(
                        end = dimensionResource(R.dimen.q8_help_medium),
                    ),
            style = AppTheme.typography.footNote.primaryStyle,
        )
    }
}

/**
 * Each entry pairs a step string with its image. Adding or reordering entries changes the shown
 * numbers and which step is followed by the reward note.
 */
private val instructionPages =
    listOf(
        Q8InstructionPage(R.string.q8_help_fueling_step_1, R.drawable.q8_help_fueling_step_1),
        Q8InstructionPage(R.string.q8_help_fueling_step_2, R.drawable.q8_help_fueling_step_2),
        Q8InstructionPage(R.string.q8_help_fueling_step_3, R.drawable.q8_help_fueling_step_3),
        Q8InstructionPage(R.string.q8_help_fueling_step_4, R.drawable.q8_help_fueling_step_4),
        Q8InstructionPage(R.string.q8_help_fueling_step_5, R.drawable.q8_help_fueling_step_5),
    )
