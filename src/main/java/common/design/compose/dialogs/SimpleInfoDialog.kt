/*
 * Shows a modal dialog holding an optional title, an optional image, centered body text and a
 * single confirm button. Back presses and outside taps go to onDismissRequest, and the button goes
 * to onConfirmation. The dialog stays on screen as long as the caller keeps composing it.
 */
package common.design.compose.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import common.design.R

/**
 * Neither callback hides the dialog by itself, so the caller must stop calling this function to
 * close it.
 */
@Composable
fun SimpleInfoDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String?,
    dialogText: String,
    confirmationButtonStringId: Int = R.string.confirm,
    imageResId: Int? = null
) {
    // Dialog calls this lambda when the user presses back or taps outside the dialog.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        // Fills the width the dialog window allows, and sizes its height to the content.
        Surface(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = MaterialTheme.shapes.medium
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.dialog_padding)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a null title no Text is emitted, so the image or body text sits at the top.
                if (dialogTitle != null)
                    Text(
                        text = dialogTitle
                    )

                // The image is drawn only when a resource id is given, and its bottom padding
                // separates it from the body text.
                if (imageResId != null) {
                    Image(
                        painter = painterResource(imageResId),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = dimensionResource(R.dimen.dialog_padding))
                            .size(dimensionResource(R.dimen.dialog_image_size))
                    )
                }

                Text(
                    text = dialogText,
                    textAlign = TextAlign.Center,
                )

                // A click only invokes onConfirmation; any closing or follow-up work is up to the
                // caller.
                TextButton(
                    onClick = { onConfirmation() },
                    modifier = Modifier.padding(8.dp),
                ) {
                    // The label comes from a string resource and defaults to R.string.confirm.
                    Text(stringResource(confirmationButtonStringId))
                }
            }
        }
    }
}
