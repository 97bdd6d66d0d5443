/*
 * Renders a settings screen with a traffic layer switch, a two-row map type picker and a
 * notifications entry. The incoming SettingsPageState seeds remembered local states. User actions
 * write to those states so the UI responds at once, and pass the choice to the caller through the
 * callbacks. The map type is kept as an Int equal to a PreferenceMapType ordinal, and each picker
 * row is checked by comparing against that ordinal.
 */
package feature.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.component.MasterDetailTextComposable
import common.design.compose.component.SwitchPreferenceComposable
import common.design.compose.component.textWithCheckIndicator
import common.design.compose.component.titleSubtitle
import common.design.compose.elements.Separator

import feature.settings.R

import settings.domain.DefaultBooleanPreference
import settings.domain.IntegerPreference.Companion.PreferenceMapType

@Composable
fun SettingsPage(
    settingsPageState: SettingsPageState,
    onMapTypeChange: (PreferenceMapType) -> Unit,
    onUpdatePreferenceToggle: (DefaultBooleanPreference, Boolean) -> Unit,
    onShowNotificationClick: () -> Unit
) {

    // Local states are re-created whenever the incoming page state changes.
    val trafficIsEnableState = remember(settingsPageState.trafficIsEnable) { mutableStateOf(settingsPageState.trafficIsEnable) }
    // This is keyed on the Int value, so if the caller sends back the same map type, the locally
    // selected value is kept rather than re-created.
    val mapTypeState = remember(settingsPageState.mapTypeIntPreference) { mutableStateOf(settingsPageState.mapTypeIntPreference) }

    Column(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.settings_section_top))
    ) {
        titleSubtitle(title = stringResource(R.string.settings_layers_title))
        // The switch receives the MutableState itself rather than a plain Boolean, and each toggle
        // is reported as the LAYERS_TRAFFIC preference with its new value.
        SwitchPreferenceComposable(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.settings_section_top)),
            title = stringResource(R.string.settings_traffic),
            isChecked = trafficIsEnableState,
            onSwitch = { onUpdatePreferenceToggle(DefaultBooleanPreference.LAYERS_TRAFFIC, it) }
        )
        Separator()
        titleSubtitle(title = stringResource(R.string.settings_map_type_title))
        // Rows are checked by ordinal comparison, so reordering PreferenceMapType entries would
        // change which stored Int lights up which row; stored values stay tied to enum order.
        textWithCheckIndicator(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.settings_section_top))
                .height(dimensionResource(R.dimen.settings_row_height)),
            text = stringResource(R.string.settings_map_type_standard),
            checked = mapTypeState.mapType == PreferenceMapType.TOPOLOGICAL.ordinal,
            onClick = { selectMapType(onMapTypeChange, mapTypeState, PreferenceMapType.TOPOLOGICAL) }
        )
        textWithCheckIndicator(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.settings_row_spacing))
                .height(dimensionResource(R.dimen.settings_row_height)),
            text = stringResource(R.string.settings_map_type_satellite),
            checked = mapTypeState.mapType == PreferenceMapType.SATELLITE.ordinal,
            onClick = { selectMapType(onMapTypeChange, mapTypeState, PreferenceMapType.SATELLITE) }
        )
        Separator()
        titleSubtitle(title = stringResource(R.string.settings_notifications_title))
        MasterDetailTextComposable(
            subtitle = stringResource(R.string.settings_notifications_summary),
            title = stringResource(R.string.settings_notifications_name),
            onClick = { onShowNotificationClick() }
        )
    }
}

/**
 * Alias for value; writing through it is an ordinary MutableState write, so it triggers
 * recomposition exactly as setting value would.
 */
private var MutableState<Int>.mapType: Int
    get() = value
    set(mapType) {
        value = mapType
    }

private fun selectMapType(
    onMapTypeChange: (PreferenceMapType) -> Unit,
    mapTypeState: MutableState<Int>,
    type: PreferenceMapType,
) {
    // The local state is set before the callback, so the check mark moves immediately: tapping
    // Satellite stores SATELLITE.ordinal, which unchecks the standard row in the next composition.
    mapTypeState.mapType = type.ordinal
    onMapTypeChange(type)
}
