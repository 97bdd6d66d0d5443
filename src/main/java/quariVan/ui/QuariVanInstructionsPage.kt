package quariVan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.DropDownSelector
import common.design.compose.elements.DropDownState
import common.design.compose.elements.NumeratedTextView
import common.design.compose.elements.StateButton
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppTheme

import quariVan.panel.data.Port
import quariVan.provider.data.models.startSession.StartSessionErrorCode

import feature.digital_charging.R

/**
 * Composable function for the Digital Charging Instructions Page.
 *
 * This page presents a step-by-step guide to starting a charging session.
 *
 * @param listOfPorts A list of available charging ports to choose from.
 * @param modifier Modifier to be applied to the layout.
 * @param dropDownState The state of the dropdown for port selection.
 * @param onDropDownExpanded Callback when the dropdown expands.
 * @param onSelectedPortChanged Callback when the user selects a different port.
 * @param onStartChargingClicked Callback when the "Start Charging" button is clicked.
 * @param errorCode An optional error code indicating issues with starting a charging session.
 */
@Composable
internal fun QuariVanInstructionPage(
    listOfPorts: List<Port>,
    modifier: Modifier = Modifier,
    dropDownState: DropDownState = DropDownState.IDLE,
    onDropDownExpanded: (Boolean) -> Unit = {},
    onSelectedPortChanged: (Port) -> Unit = {},
    onStartChargingClicked: () -> Unit = {},
    errorCode: StartSessionErrorCode? = null,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.content_spacing)),
    ) {
        // `weight(1f)` lets this inner column take all height left over after the button. This
        // keeps the button at the bottom of the page, however long the steps are.
        Column(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.header_spacing))
                .weight(1f)
        ) {
            Header()
            // Section spacing separates the header block from the numbered steps.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.section_spacing)))
            Steps(
                listOfPorts = listOfPorts,
                dropDownState = dropDownState,
                onSelectedPortChanged = onSelectedPortChanged,
                onDropDownExpanded = onDropDownExpanded,
                errorCode = errorCode
            )
        }

        // The button's enabled state follows only the dropdown state, so it is enabled exactly
        // when that state is SUCCESS, whether or not a port has been picked.
        StateButton(
            buttonType = ButtonType.Primary,
            buttonState = ButtonState.Default,
            onClick = onStartChargingClicked,
            modifier = Modifier.defineId("digital_charging_start_charging_button"),
            buttonText = stringResource(id = R.string.start_charging),
            isEnabled = dropDownState == DropDownState.SUCCESS
        )
    }
}

/**
 * Composable function that displays the header section of the Digital Charging Instructions Page.
 *
 * The header includes a title and subtitle providing instructions to the user.
 */
@Composable
private fun Header() {
    Text(
        text = stringResource(id = R.string.digital_charging_header),
        style = AppTheme.typography.title
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.header_spacing)))
    Text(
        text = stringResource(id = R.string.digital_charging_header2),
        style = AppTheme.typography.body.primaryStyle
    )
}

/**
 * Composable function that displays the steps involved in starting a charging session.
 *
 * This layout is scrollable and includes the instructions, port selection dropdown, and a prompt for the final step.
 *
 * @param listOfPorts List of found ports.
 * @param dropDownState State of the dropdown.
 * @param onDropDownExpanded Callback to handle when the dropdown is expanded or collapsed.
 * @param onSelectedPortChanged Callback to handle the selection of a port.
 * @param errorCode An optional [StartSessionErrorCode] indicating any errors that occurred.
 */
@Composable
private fun Steps(
    listOfPorts: List<Port>,
    dropDownState: DropDownState,
    onDropDownExpanded: (Boolean) -> Unit = {},
    onSelectedPortChanged: (Port) -> Unit,
    errorCode: StartSessionErrorCode?
) {
    // Only the steps scroll. The header above and the button below stay fixed because this scroll
    // sits inside the weighted column.
    Column(
        modifier = Modifier
            .verticalScroll(
                rememberScrollState()
            ),
    ) {
        // The chosen port lives only in this composable. `remember` keeps it across recompositions
        // but not across a configuration change, since it is not saved state. It starts as null,
        // so Step2 begins disabled.
        var selectedPort by remember { mutableStateOf<Port?>(null) }
        // The parent is told of the new port before the local copy changes. Both see the same
        // value within the same event.
        Step1(
            listOfPorts = listOfPorts,
            selectedPort = selectedPort,
            dropDownState = dropDownState,
            onSelectedPortChanged = {
                onSelectedPortChanged(it)
                selectedPort = it
            },
            onDropDownExpanded = onDropDownExpanded,
            errorCode = errorCode
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.section_spacing)))
        Step2(isEnabled = selectedPort != null)
    }
}

/**
 * Displays the first step of the digital charging process: selecting and connecting to a charging port.
 *
 * This composable shows the instructions for the user to select the port and connect to a car charger,
 * followed by the port selection dropdown. An error message is shown in the dropdown if an error code is given.
 *
 * @param listOfPorts A list of available charging ports.
 * @param modifier Modifier for controlling layout properties.
 * @param selectedPort The currently selected charging port, or null if none is selected.
 * @param dropDownState The state of the dropdown (idle, loading, success, etc.).
 * @param errorCode A nullable error code indicating any issues during port fetching.
 * @param onDropDownExpanded Callback triggered when the dropdown is expanded or collapsed.
 * @param onSelectedPortChanged Callback triggered when a new port is selected.
 */
@Composable
private fun Step1(
    listOfPorts: List<Port>,
    modifier: Modifier = Modifier,
    selectedPort: Port? = null,
    dropDownState: DropDownState = DropDownState.IDLE,
    onSelectedPortChanged: (Port) -> Unit = {},
    onDropDownExpanded: (Boolean) -> Unit = {},
    errorCode: StartSessionErrorCode? = null,
) {
    Column(
        modifier = modifier,
    ) {
        // The step number is passed explicitly, so reordering steps means updating these numbers
        // by hand.
        NumeratedTextView(
            number = 1,
            numberTextStyle = AppTheme.typography.title,
            instructionText = stringResource(id = R.string.digital_charging_step_1),
            instructionTextStyle = AppTheme.typography.subtitle.primaryStyle
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_spacing)))
        Text(
            text = stringResource(id = R.string.digital_charging_instruction_subtitle),
            style = AppTheme.typography.body.primaryStyle
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dropdown_spacing)))

        // Ports are sorted by name on every recomposition, so the order shown never depends on the
        // order of `listOfPorts`. An empty list leaves the dropdown to show its empty-state text.
        // The error text is only passed when an error code exists; with null, the dropdown gets no
        // error message at all.
        DropDownSelector(
            items = listOfPorts.sortedBy { it.name },
            state = dropDownState,
            selectedItemState = selectedPort,
            successText = if (listOfPorts.isEmpty()) stringResource(id = R.string.port_no_ports_available) else null,
            loadingText = stringResource(id = R.string.port_loading_state),
            selectorText = stringResource(id = R.string.port_initial_state),
            errorText = if (errorCode == null) null else stringResource(id = R.string.selected_port_no_ports_manufacturer),
            onValueChanged = onSelectedPortChanged,
            // While loading, the dropdown keeps its current expansion state
            onExpandedChange = { currentlyExpanded, expanded ->
                if (dropDownState == DropDownState.LOADING) {
                    // While loading, the current expansion is returned unchanged, so taps neither
                    // open nor close the list and the parent is never told of an expansion change.
                    currentlyExpanded
                } else {
                    // Outside loading, the parent hears of the requested expansion first, and the
                    // same value is then handed back to the dropdown to apply.
                    onDropDownExpanded(expanded)
                    expanded
                }
            }
        )
    }
}

/**
 * Displays the second step of the digital charging process: starting the charging.
 *
 * This composable shows the instructions for the second step.
 *
 * @param isEnabled A flag indicating whether the charging process can start.
 */
@Composable
private fun Step2(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false
) {
    Column(
        modifier = modifier.alpha(1f),
    ) {
        NumeratedTextView(
            number = 2,
            numberTextStyle = AppTheme.typography.title,
            instructionText = stringResource(id = R.string.digital_charging_step_2),
            instructionTextStyle = AppTheme.typography.subtitle.primaryStyle
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_spacing)))
        Text(
            text = stringResource(id = R.string.digital_charging_step_2_content),
            style = AppTheme.typography.body.primaryStyle
        )
    }
}
