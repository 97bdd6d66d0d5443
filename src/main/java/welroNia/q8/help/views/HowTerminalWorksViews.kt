/*
 * Builds a scrollable help screen about how the terminal works. It shows a title and subtitle,
 * then each entry of the private instruction list as a numbered step with its image, each followed
 * by a divider. The shared bottom navigation comes last and offers the fueling and earning-credit
 * help routes. Clicks on those buttons are passed to the caller through onNavigationClick, which
 * does nothing by default.
 */
package welroNia.q8.help.views

import app.config.AnalyticsTracker.AnalyticsEvent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.elements.Separator as Dividers

import feature.digital_fueling.R

import navigation2.Navigator2.Destination

import utils.toAnnotatedString

@Composable
fun HowTerminalWorks(
    modifier: Modifier,
    onNavigationClick: (AnalyticsEvent, Destination) -> Unit = { _, _ -> }
) {
    // verticalScroll lets the steps and the navigation run past the screen height. The caller's
    // modifier is used here and is also passed unchanged to the bottom navigation buttons.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
    ) {
        TopText(
            titleText = stringResource(id = R.string.q8_help_terminal_title),
            subtitleText = stringResource(id = R.string.q8_help_terminal_step_1)
        )
        // Step numbers start at one: the first entry is shown as 1 and the fourth as 4.
        instructions.forEachIndexed { index, instruction ->
            InstructionView(
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.q8_help_page)
                ),
                index + 1,
                instructionText = stringResource(instruction.textId).toAnnotatedString(),
                drawableResId = instruction.image,
            )
            Dividers(
                Modifier
                    .padding(
                        top = dimensionResource(R.dimen.q8_help_horizontal)
                    )
            )

        }
        // The navigation section is emitted straight into this Column, so it stacks below the last
        // divider.
        Q8HelpBottomNavigation(modifier, onNavigationClick, Routes.HOW_FUELING_WORKS, Routes.HOW_EARNING_CREDIT)
    }
}

private val instructions: List<Q8InstructionPage> = listOf(
    Q8InstructionPage(R.string.q8_help_terminal_step_1, R.drawable.q8_help_terminal_step_1),
    Q8InstructionPage(R.string.q8_help_terminal_step_2, R.drawable.q8_help_terminal_step_2),
    Q8InstructionPage(R.string.q8_help_terminal_step_3, R.drawable.q8_help_terminal_step_3),
    Q8InstructionPage(R.string.q8_help_terminal_step_4, R.drawable.q8_help_terminal_step_4)
)
