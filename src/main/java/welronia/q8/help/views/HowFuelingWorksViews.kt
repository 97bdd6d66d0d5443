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
import common.design.compose.elements.separator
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
    // The whole page scrolls as one column, with the header, steps and bottom navigation together.
    // The steps are therefore laid out eagerly rather than lazily.
    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
    ) {
        TopText(
            titleText = stringResource(R.string.q),
            subtitleText = stringResource(R.string.r),
        )
        InstructionPages(fuelLevelToReimbursement, reimbursementAmount)
        // These two routes are the ones offered for onward navigation from this page.
        HelpBottomNavigation(
            modifier = Modifier,
            onNavigationClick = onNavigationClick,
            routes = arrayOf(Routes.HOW_TO_USE_TERMINAL, Routes.HOW_EARNING_CREDIT),
        )
    }
}

@Composable
private fun InstructionPages(
    fuelLevelToReimbursement: Int,
    reimbursementAmount: String,
) {
    instructionPages.forEachIndexed { index, item ->
        InstructionView(
            modifier =
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.m),
                ),
            step = index + 1,
            text = stringResource(item.textId).toAnnotatedString(),
            imageResource = item.image,
        )
        // Only the final step is followed by the info box and a plain separator. Every earlier
        // step gets a separator with top padding instead.
        if (index == instructionPages.lastIndex) {
            Information(
                Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.j),
                        vertical = dimensionResource(R.dimen.l),
                    ),
                fuelLevelToReimbursement,
                reimbursementAmount,
            )
            separator()
        } else {
            separator(
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.j)),
            )
        }
    }
}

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
                    color = AppColors.infoBackground,
                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.c),
                    ),
                ),
    ) {
        // The icon is pinned to the top of the row so it stays level with the first line when the
        // text wraps.
        Image(
            painter = painterResource(R.drawable.r),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(
                        all = dimensionResource(R.dimen.h),
                    ).align(alignment = Alignment.Top),
        )
        // The string resource takes two format arguments in this order: an integer fuel level,
        // then the amount already formatted as text. Swapping them mismatches the placeholders.
        Text(
            text =
                stringResource(
                    R.string.w,
                    fuelLevelToReimbursement,
                    reimbursementAmount,
                ),
            modifier =
                Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.c),
                    ).padding(
                        end = dimensionResource(R.dimen.g),
                    ),
            style = AppTheme.typography.bodyXSmall.regular,
        )
    }
}

/**
 * The order here is the order the steps appear on screen and the source of their step numbers. The
 * last entry decides where the info box goes.
 */
private val instructionPages =
    listOf(
        InstructionItem(R.string.u, R.drawable.t),
        InstructionItem(R.string.x, R.drawable.k),
        InstructionItem(R.string.v, R.drawable.l),
        InstructionItem(R.string.t, R.drawable.m),
        InstructionItem(R.string.s, R.drawable.n),
    )
