/*
 * Draws a checkbox image and an optional text label in a row, picking one of three drawables from
 * two caller-supplied MutableState flags, checked and enabled. A click flips the checked flag in
 * place and then reports the new value through the callback, so the state holder recomposes with
 * the change.
 */
package common.design.compose.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.R
import common.design.compose.theme.AppTheme

/**
 * Passing isChecked from the caller shares the checked flag with it; by default it is a remembered
 * local flag starting unchecked. text is a string resource ID, and null shows no label.
 */
@Composable
fun SNCheckBox(
    modifier: Modifier = Modifier,
    text: Int? = null,
    isChecked: MutableState<Boolean> = remember { mutableStateOf(false) },
    isEnabled: MutableState<Boolean> = mutableStateOf(true),
    checkCallback: (Boolean) -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Three cases by checked and enabled: checked-enabled and unchecked-enabled are clickable;
        // disabled boxes are not.
        if (isChecked.value && isEnabled.value) {
            Image(
                painter = painterResource(R.drawable.ic_checkbox_checked),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // Writing the state first hands the callback the new value: a checked box
                    // clicked becomes false and calls checkCallback(false).
                    isChecked.value = !isChecked.value
                    checkCallback(isChecked.value)
                },
            )
        } else if (isChecked.value && !isEnabled.value) {
            // Checked but disabled: shown without a click handler
            Image(
                painter = painterResource(R.drawable.ic_checkbox_checked_disabled),
                contentDescription = "",
            )
        } else {
            // This branch also covers unchecked while disabled; the click handler is active only
            // while enabled.
            Image(
                painter = painterResource(R.drawable.ic_checkbox_unchecked),
                contentDescription = "",
                modifier = Modifier.clickable(enabled = isEnabled.value) {
                    isChecked.value = !isChecked.value
                    checkCallback(isChecked.value)
                },
            )
        }

        // The label appears only when a resource ID is given and is centred vertically with the
        // image.
        text?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize(),
                style = AppTheme.typography.body.primaryStyle
            )
        }
    }
}
