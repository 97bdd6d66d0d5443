/*
 * Draws a status screen that shows a loading, success or error panel according to the session
 * state it is given. QuariVanStatusPage stacks three AnimatedVisibility blocks in one centred Box,
 * and each block fades in while state is of its type and fades out otherwise. The page keeps no
 * state of its own: the caller recomposes it with a new state, and the retry, support and done
 * clicks go straight back through the lambdas it passed in. Only the error and success panels have
 * buttons. If state matches none of the three types, the Box stays empty.
 */
package quariVan.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import common.design.R
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import app.session.SessionState2 as SessionState

/**
 * Entry point of the screen. All three callbacks default to empty lambdas, so a caller that passes
 * nothing gets buttons that do nothing when tapped.
 */
@Composable
fun QuariVanStatusPage(
    modifier: Modifier = Modifier,
    state: SessionState,
    retryClicked: () -> Unit = {},
    finishClicked: () -> Unit = {},
    needHelpClicked: () -> Unit = {}
) {
    // A Box lays its children on top of each other, so while one panel fades out and the next
    // fades in, both are drawn in the same centred spot until the exit animation ends.
    Box(
        modifier = modifier.padding(
            horizontal = dimensionResource(id = R.dimen.padding_page_horizontal),
            vertical = dimensionResource(id = R.dimen.padding_content)
        ),
        contentAlignment = Alignment.Center
    ) {
        // Visibility is checked again on every recomposition, so a state change from Loading to
        // Success starts this fade-out and the Success fade-in together.
        AnimatedVisibility(
            visible = state is SessionState.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            LoadingContainer()
        }
        AnimatedVisibility(
            visible = state is SessionState.Success,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            SuccessContainer(finishClicked = finishClicked)
        }
        // ErrorState is the only type that shows the panel with retry and support actions.
        AnimatedVisibility(
            visible = state is SessionState.ErrorState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ErrorContainer(
                needHelpClicked = needHelpClicked,
                retryClicked = retryClicked
            )
        }
    }
}


/**
 * Error panel: a message area that fills the free height, with the retry and support buttons
 * stacked at the bottom.
 */
@Composable
private fun ErrorContainer(
    needHelpClicked: () -> Unit,
    retryClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column whatever height is left after the two buttons and their
        // spacer are measured. Its content is centred in that space, and the buttons are pushed to
        // the bottom edge.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services skip the image. The padding
            // comes after size, so it eats into the fixed status_icon_size box and the drawn icon
            // is smaller than that size.
            Image(
                painter = painterResource(id = R.drawable.ic_charging_error),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.status_icon_size))
                    .padding(dimensionResource(id = R.dimen.padding_content))
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_content)))
            Text(
                text = stringResource(id = R.string.digital_charging_error_title),
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_content)))
            Text(
                text = stringResource(id = R.string.digital_charging_error_message),
                style = AppTheme.typography.body.primaryStyle,
                textAlign = TextAlign.Center
            )
        }
        // The full-width retry button only forwards the tap to retryClicked, and defineId gives it
        // a fixed identifier string.
        StateButton(
            buttonType = ButtonType.Secondary,
            buttonState = ButtonState.Default,
            onClick = retryClicked,
            modifier = Modifier.defineId("digital_charging_status_retry_button"),
            buttonText = stringResource(id = R.string.button_retry),
            fillMaxWidth = true
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_content)))
        // With fillMaxWidth = false this text-style button is only as wide as its text plus
        // textPaddingValues. The column centres it horizontally.
        StateButton(
            buttonType = ButtonType.TextButton,
            buttonState = ButtonState.Default,
            onClick = needHelpClicked,
            modifier = Modifier.defineId("digital_charging_status_call_support_button"),
            buttonText = stringResource(id = R.string.button_call_support),
            textPaddingValues = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.padding_content),
                vertical = dimensionResource(id = R.dimen.padding_page_horizontal)
            ),
            fillMaxWidth = false
        )
    }
}

/**
 * Loading panel: a spinner, a title and two bulleted step lines, with no buttons, so the user
 * cannot act while this state lasts. It is internal, not private, so other code in the module can
 * call it.
 */
@Composable
internal fun LoadingContainer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // As in the other panels, the weighted column takes all of the parent's height and centres
        // its content vertically. The padding is inside the weight, so it shrinks the content area
        // and not the column's share.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.padding_content)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The indicator has no progress value, so it spins with no end. Padding after size
            // shrinks the ring inside the status_icon_size box, the same way the error icon is
            // sized.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.status_icon_size))
                    .padding(dimensionResource(id = R.dimen.padding_content)),
                color = AppColors.primaryText,
                strokeWidth = dimensionResource(id = R.dimen.progress_stroke_width),
                backgroundColor = AppColors.divider,
                strokeCap = StrokeCap.Round
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_section)))
            Text(
                text = stringResource(id = R.string.digital_charging_loading_title),
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_content)))

            // Each step is a Row with a small round dot and its text. The dot's spacing_content
            // padding sits around the bullet_size circle, which spaces it from the text and the
            // left edge.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Bullet point
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.spacing_content))
                        .size(dimensionResource(id = R.dimen.bullet_size))
                        .background(AppTheme.colors.divider, CircleShape)
                )
                Text(
                    text = stringResource(id = R.string.digital_charging_loading_step_first),
                    style = AppTheme.typography.body.primaryStyle
                )
            }
            // Spacer between the two step rows.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_content)))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Same dot as the first row. Changing one bullet's look means changing both.
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.spacing_content))
                        .size(dimensionResource(id = R.dimen.bullet_size))
                        .background(AppTheme.colors.divider, CircleShape)
                )
                Text(
                    text = stringResource(id = R.string.digital_charging_loading_step_second),
                    style = AppTheme.typography.body.primaryStyle
                )
            }
        }
    }
}

/**
 * Success panel: a tinted icon, a title and a message, with a done button below them that calls
 * finishClicked.
 */
@Composable
private fun SuccessContainer(
    finishClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // The padding is applied before weight(1f), so the column still takes all height left over
        // by the button, and the padding is laid out inside that share.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.spacing_content))
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The tint replaces the drawable's own colours with AppColors.success. Unlike the
            // error icon, this one has no inner padding, so it fills the whole success_icon_size
            // box.
            Image(
                painter = painterResource(id = R.drawable.ic_charging_success),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.success_icon_size)),
                colorFilter = ColorFilter.tint(AppColors.success)
            )
            // The success panel uses the larger spacing_section gap both above and below the
            // title. The error panel uses spacing_content at those points.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_section)))
            Text(
                text = stringResource(id = R.string.digital_charging_success_title),
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_section)))
            // Centre alignment only matters when the message wraps onto more than one line.
            Text(
                text = stringResource(id = R.string.digital_charging_success_message),
                style = AppTheme.typography.body.primaryStyle,
                textAlign = TextAlign.Center
            )
        }

        // Unlike the error buttons, this one passes no fillMaxWidth, so its width comes from
        // StateButton's default.
        StateButton(
            buttonType = ButtonType.Primary,
            buttonState = ButtonState.Default,
            onClick = finishClicked,
            modifier = Modifier.defineId("digital_charging_status_done_button"),
            buttonText = stringResource(id = R.string.button_done)
        )
    }
}
