/*
 * Renders the earn-credits help screen as one vertically scrolling column. The column holds a
 * heading and description, an illustration, a card of three numbered steps, a separator and a
 * bottom navigation bar. The two value parameters only feed string formatting. Navigation is
 * passed up through onNavigationClick, which receives an analytics event together with the
 * destination.
 */
package welroNia.q8.help.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.design.compose.elements.NumeratedTextView
import common.design.compose.elements.Separator as separator
import common.design.compose.theme.AppTheme
import app.config.AnalyticsTracker
import feature.digital_fueling.R
import navigation2.Navigator2
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
public fun EarnCredits(
  modifier: Modifier,
  fuelLevelToReimbursement: Int,
  reimbursementAmount: String,
  onNavigationClick: (AnalyticsTracker.AnalyticsEvent, Navigator2.Destination) -> Unit,
): Unit {
  // fillMaxSize comes before verticalScroll, so the viewport takes all the available space and the
  // content scrolls once it grows taller than that.
  Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
    // The description resource is formatted with the fuel level first and the reimbursement amount
    // second. The amount is inserted as given, so callers pass it already formatted as text.
    TopText(
      stringResource(R.string.earn_credits_title),
      stringResource(R.string.earn_credits_description, fuelLevelToReimbursement,
          reimbursementAmount),
    )
    Image(
      painter = painterResource(R.drawable.earn_credits_illustration),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          horizontal = dimensionResource(R.dimen.spacing_medium),
          vertical = dimensionResource(R.dimen.spacing_small),
        ),
    )
    // The two chained padding modifiers add up to an outer margin: medium on the sides, medium on
    // top and large below the card. The elevation reuses the small spacing dimension.
    Card(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
        .padding(
          top = dimensionResource(R.dimen.spacing_medium),
          bottom = dimensionResource(R.dimen.spacing_large),
        ),
      elevation = dimensionResource(R.dimen.spacing_small),
      shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_medium)),
      backgroundColor = AppTheme.colors.surface,
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = dimensionResource(R.dimen.card_content_spacing))
          .padding(
            top = dimensionResource(R.dimen.card_content_padding_top),
            bottom = dimensionResource(R.dimen.spacing_large),
          ),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.card_content_spacing)),
      ) {
        NumeratedTextView(number = 1, instructionText = stringResource(R.string.earn_credits_step_1))
        NumeratedTextView(number = 2, instructionText = stringResource(R.string.earn_credits_step_2))
        // Only the third step takes a format argument, and it reuses the same reimbursement amount
        // shown in the description.
        NumeratedTextView(number = 3,
            instructionText = stringResource(R.string.earn_credits_step_3, reimbursementAmount))
      }
    }
    separator()
    // The route array is spread into a vararg, so this screen offers only the fueling and terminal
    // help destinations.
    Q8HelpBottomNavigation(Modifier, onNavigationClick,
        *arrayOf(Routes.HOW_FUELING_WORKS, Routes.HOW_TO_USE_TERMINAL))
  }
}
