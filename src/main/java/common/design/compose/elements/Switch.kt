package common.design.compose.elements

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import common.design.compose.theme.AppColors

/**
 * The default state is remembered across recompositions, so a toggle survives without a
 * caller-held state. Pass a remembered state to keep the value.
 */
@Composable
fun SNSwitch(modifier: Modifier = Modifier,
             isChecked: MutableState<Boolean> = remember { mutableStateOf(false) }, onSwitch: (Boolean) -> Unit
) {
    return Switch(
        checked = isChecked.component1(),
        onCheckedChange = {
            isChecked.component2()(it)
            onSwitch(isChecked.component1())
        }, modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppColors.brandDark,
            checkedTrackColor = AppColors.brandDark,
            uncheckedThumbColor = AppColors.surfaceTint
        )
    )
}
