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

import common.design.compose.elements.InstructionNumberedDescription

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
    instructionText: CharSequence = stringResource(R.string.x).toAnnotatedString(),
    @DrawableRes
    drawableResId: Int = R.drawable.k) {
    Column(
        modifier.fillMaxWidth(),verticalArrangement = Arrangement.Center) {
        // The image is decorative, so accessibility services skip it.
        Image(
            painter = painterResource(drawableResId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(
                    vertical = dimensionResource(R.dimen.k)
                ),
            contentScale = ContentScale.FillWidth
        )
        InstructionNumberedDescription(
            number = number,
            text = instructionText
        )

    }
}
