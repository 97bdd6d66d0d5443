/*
 * Draws the success screen as two sibling boxes. The first holds a looping Lottie animation and a
 * primary button at the bottom that closes the activity. The second centres a success image with a
 * title and a description. How the two boxes sit relative to each other depends on the layout that
 * calls Content. ContentView is an extension on the activity so the button can reach finish
 * directly.
 */
package welroNia.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R

@Composable
fun DigitalPaymentSuccessActivity.ContentView() {
    Box {
        // The animation takes half of the height constraint passed down, so 800dp of available
        // height gives it 400dp.
        SuccessAnimation(Modifier.fillMaxWidth().fillMaxHeight(0.5f))
        StateButton(
            buttonText = stringResource(R.string.digital_payment_success_button),
            buttonType = ButtonType.Primary,
            buttonState = ButtonState.Default,
            onClick = { finish() },
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                .padding(bottom = dimensionResource(R.dimen.padding_large))
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        )
    }
    // fillMaxSize lets the Column centre against the whole available area rather than against its
    // own content size.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(R.drawable.success_image),
                contentDescription = "Success image",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .drawBehind {
                        // drawCircle with default arguments centres the circle in the image
                        // bounds, with a radius of half the smaller side, so the drawable sits on
                        // a white disc.
                        drawCircle(color = Color.White)
                    },
            )

            Text(
                text = stringResource(R.string.digital_payment_success_title),
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))
                    .align(Alignment.CenterHorizontally),
                style = AppTheme.typography.title,
            )
            // textAlign centres each wrapped line within the text's width, while align only places
            // the whole text block in the column.
            Text(
                text = stringResource(R.string.digital_payment_success_description),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large))
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.primaryStyle,
            )
        }
    }
}

@Composable
fun SuccessAnimation(modifier: Modifier = Modifier) {
    // The composition loads from the raw resource and is null until then, so nothing is drawn on
    // the first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.success_animation,
        ),
    )

    // With Int.MAX_VALUE iterations the progress keeps cycling for as long as this composable
    // stays in composition.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = Int.MAX_VALUE,
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}
