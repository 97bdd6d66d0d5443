/*
 * Shows a title on the left and an SNSwitch on the right in one padded, full-width row. The switch
 * position comes from the caller's isChecked state, and each toggle is passed straight to
 * onSwitch, so the caller owns the checked value.
 */
package common.design.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import common.design.R
import common.design.compose.elements.SNSwitch
import common.design.compose.theme.AppTheme

@Composable
fun SwitchPreferenceComposable(
    modifier: Modifier = Modifier,
    title: String,
    isChecked: State<Boolean> = mutableStateOf(false),
    onSwitch: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_outer))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = AppTheme.typography.subtitle.primaryStyle
        )
        // Reading isChecked.value here subscribes this row to the caller's state, so a change
        // there recomposes the row and hands SNSwitch a new state that holds the updated value.
        SNSwitch(isChecked = mutableStateOf(isChecked.value), onSwitch = { onSwitch(it) })
    }
}
