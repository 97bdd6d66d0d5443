/*
 * Renders one numbered help step as a full-width picture above the step's number and text.
 * InstructionView stacks an Image and a NumeratedTextView in a column, and takes the number, text
 * and drawable from the caller. Any outer spacing comes from the caller's modifier.
 */
package welroNia.q8.help.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import common.design.compose.elements.NumeratedTextView

import feature.digital_fueling.R

import utils.toAnnotatedString

/**
 * Defaults render the second step with a sample text and image; screens pass all values
 * explicitly.
 */
@Composable
fun InstructionView(
    modifier: Modifier = Modifier.Companion,
    number: Int = 2,
    instructionText: CharSequence = stringResource(R.string.q8_help_fueling_step_2).toAnnotatedString(),
    @DrawableRes
    drawableResId: Int = R.drawable.q8_help_fueling_step_2) {
    // The caller's modifier is applied before fillMaxWidth, so padding it carries insets the
    // column first. For example, the horizontal page padding from HowTerminalWorks narrows both
    // the image and the text.
    Column(
        modifier.fillMaxWidth(),verticalArrangement = Arrangement.Center) {
        // The image is decorative, so accessibility services skip it.
        Image(
            painter = painterResource(drawableResId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(
                    vertical = dimensionResource(R.dimen.q8_help_image)
                ),
            contentScale = ContentScale.FillWidth
        )
        // The number is passed through unchanged. HowTerminalWorks supplies index + 1, so the
        // first step shows 1.
        NumeratedTextView(
            number = number,
            instructionText = instructionText
        )

    }
}
