/*
 * Builds an instructions screen from two step-by-step cards in a scrollable area, with a bottom
 * card holding a checkbox and a primary button. InstructionsView lays out the screen and owns the
 * checkbox state; the private InstructionsCard renders a title, a subtitle and numbered steps from
 * string resource ids. The checkbox value reaches the caller only when the button is pressed,
 * through the callback.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.NumeratedTextView
import common.design.compose.elements.SNCheckBox
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme

import feature.digital_fueling.R

/**
 * Scrollable instruction cards followed by a checkbox and a primary button.
 * The button reports the current checkbox state to [buttonCallback].
 */
@Composable
fun InstructionsView(buttonCallback: (Boolean) -> Unit, modifier: Modifier = Modifier) {
  Column(modifier = modifier) {
    // weight(1f) gives this scrolling column only the height left over once the bottom card is
    // measured, so the checkbox and button stay in view while the instructions scroll.
    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .weight(1.0f)
        .padding(top = dimensionResource(R.dimen.padding_large), bottom = dimensionResource(R.dimen.padding_large))
        .padding(horizontal = dimensionResource(R.dimen.padding_large)),
    ) {
      // Modifier is passed by position because steps is a trailing vararg after it, so the step
      // ids can follow without naming the parameter.
      InstructionsCard(
        R.string.instructions_first_title,
        R.string.instructions_first_subtitle,
        Modifier,
        R.string.instructions_first_step_1,
        R.string.instructions_first_step_2,
        R.string.instructions_first_step_3,
      )
      Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
      InstructionsCard(
        R.string.instructions_second_title,
        R.string.instructions_second_subtitle,
        Modifier,
        R.string.instructions_second_step_1,
        R.string.instructions_second_step_2,
        R.string.instructions_second_step_3,
      )
    }
    // The bottom card's elevation reuses the padding_large dimension rather than a dedicated
    // elevation value.
    val elevation = dimensionResource(R.dimen.padding_large)
    Card(
      modifier = Modifier
        .background(AppTheme.colors.background)
        .fillMaxWidth()
        .wrapContentHeight(),
      backgroundColor = AppTheme.colors.background,
      elevation = elevation,
    ) {
      Column(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large))) {
        // Remembered here, so the value survives recomposition but starts again as false when this
        // view re-enters composition; the same state object goes to SNCheckBox and to the button
        // lambda.
        val isChecked = remember { mutableStateOf(false) }
        SNCheckBox(
          Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
          R.string.instructions_checkbox,
          isChecked,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_large)))
        val buttonText = stringResource(R.string.instructions_button)
        // The click lambda reads isChecked.value when it is invoked, so the callback receives the
        // checkbox state at the moment of the click rather than at composition.
        StateButton(
          ButtonType.Primary,
          ButtonState.Default,
          { buttonCallback(isChecked.value) },
          Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
          buttonText,
        )
      }
    }
  }
}

/**
 * The modifier argument is applied to the inner Column, not to the Card, so callers can change
 * content padding but not the card's own size or placement.
 */
@Composable
private fun InstructionsCard(title: Int, subtitle: Int, modifier: Modifier = Modifier, vararg steps: Int) {
  val cardElevation = dimensionResource(R.dimen.padding_small)
  Card(
    shape = RoundedCornerShape(CornerSize(dimensionResource(R.dimen.padding_medium))),
    backgroundColor = AppTheme.colors.background,
    elevation = cardElevation,
  ) {
    Column(
      modifier = modifier.padding(
        horizontal = dimensionResource(R.dimen.padding_medium),
        vertical = dimensionResource(R.dimen.padding_large),
      ),
    ) {
      Text(
        text = stringResource(title),
        style = AppTheme.typography.title,
      )
      val subtitleStyle = AppTheme.typography.body.secondaryStyle
      Text(
        text = stringResource(subtitle),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_small)),
        style = subtitleStyle,
      )
      // index tracks the zero-based position and stepNumber is the one-based label. With three
      // steps they give labels 1, 2 and 3, and only index 2 matches lastIndex. An empty steps
      // array skips the loop and leaves just the title and subtitle.
      var index = 0
      for (step in steps) {
        val stepNumber = index + 1
        val stepText = stringResource(step)
        // The last step only gets top padding, the others are padded on both sides
        val stepModifier = if (steps.lastIndex == index) {
          Modifier.padding(top = dimensionResource(R.dimen.padding_small))
        } else {
          Modifier.padding(vertical = dimensionResource(R.dimen.padding_small))
        }
        NumeratedTextView(stepModifier, stepNumber, instructionText = stepText)
        // Setting index to stepNumber moves it forward by one, keeping it equal to the next step's
        // position.
        index = stepNumber
      }
    }
  }
}
