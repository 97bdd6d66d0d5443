/*
 * Shows a modal alert anchored to the bottom edge of the screen, built on Compose's Dialog. The
 * title and message sit in a column beside an optional image, and optional primary and text-style
 * buttons are stacked below. Each piece is drawn only when its argument is non-null, so callers
 * shape the layout by which arguments they pass. Button taps only invoke the given callbacks. The
 * dialog stays on screen for as long as the caller keeps composing it.
 */
package common.design.compose.dialogs

import common.design.compose.theme.AppTheme

import android.view.Gravity
import android.view.WindowManager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import common.design.R
import common.design.compose.elements.StateButton
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType

@Composable
fun BottomAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    imageResId: Int? = null,
    positiveButtonText: String? = null,
    positiveButtonCallback: () -> Unit = {},
    negativeButtonText: String? = null,
    negativeButtonCallback: () -> Unit = {},
    onDismissListener: () -> Unit = {},
    isCancelable: Boolean = true
) {
    // Setting isCancelable to false turns off both back press and outside tap, so those gestures
    // no longer call onDismissListener.
    Dialog(
        onDismissRequest = onDismissListener,
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable
        )
    ) {

        // Pin the dialog window to the bottom edge at full width.
        (LocalView.current.parent as DialogWindowProvider).window.apply {
            setGravity(Gravity.BOTTOM)
            // This block runs again on each recomposition of the dialog content and re-applies the
            // same gravity and layout values each time.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Only the top corners are rounded, because the bottom edge meets the screen edge. The
        // caller's modifier styles this Surface, not the inner content.
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = R.dimen.dialog_corner_radius),
                topEnd = dimensionResource(id = R.dimen.dialog_corner_radius),
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            ),
            color = AppTheme.colors.surface,
            content = {

                Column(modifier = Modifier
                    .padding(
                        vertical = dimensionResource(id = R.dimen.padding_dialogs),
                    )
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top) {
                    // The row has start and bottom padding but no end padding. The right-hand
                    // inset comes from the text column's end padding, and that padding still
                    // applies when no image is shown.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.padding_dialogs),
                            bottom = dimensionResource(id = R.dimen.padding_dialogs),),
                        verticalAlignment = Alignment.Top) {
                        // A weight of 1f gives the text column all the width left after the
                        // fixed-size image. Long text therefore wraps instead of pushing the image
                        // off the row.
                        Column(modifier = Modifier
                            .weight(1f)
                            .padding(
                                end = dimensionResource(id = R.dimen.padding_medium),
                            ),
                            verticalArrangement = Arrangement.Top,
                            ) {

                            // Both texts get the same small top padding, so the title and message
                            // are separated by padding_tiny.
                            title?.let {
                                Text(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_tiny)),
                                    text = it,
                                    style = AppTheme.typography.title)
                            }

                            message?.let {
                                Text(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_tiny)),
                                    text = it,
                                    style = AppTheme.typography.body.primaryStyle)
                            }

                        }

                        // A null contentDescription marks the image as decorative for
                        // accessibility services. It is centred vertically against the text
                        // column, whatever the text's height.
                        imageResId?.let {
                            Image(
                                painter = painterResource(id = it), contentDescription = null,
                                modifier = Modifier
                                    .size(dimensionResource(id = R.dimen.size_m))
                                    .align(Alignment.CenterVertically)
                            )
                        }

                    }

                    // The primary button fills the width, minus the horizontal button inset, and
                    // appears first under the content row.
                    positiveButtonText?.let {
                        StateButton(buttonType = ButtonType.Primary,
                            buttonState = ButtonState.Default,
                            onClick = positiveButtonCallback,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(id = R.dimen.padding_dialog_buttons)),
                            buttonText = it)
                    }

                    // The extra top padding keeps this button apart from the primary one. It is
                    // applied even when there is no positive button, which leaves that gap below
                    // the content row.
                    negativeButtonText?.let {
                        StateButton(buttonType = ButtonType.TextButton,
                            buttonState = ButtonState.Default,
                            onClick = negativeButtonCallback,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(id = R.dimen.padding_dialog_buttons))
                                .padding(top = dimensionResource(id = R.dimen.padding_medium)),
                            buttonText = it)
                    }
                }
            }
        )

    }
}
