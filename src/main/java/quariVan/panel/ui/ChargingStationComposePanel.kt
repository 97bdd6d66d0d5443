/*
 * Renders the charging-station bottom panel from a view model's observed state and drives the host
 * sheet through the callbacks it is given. UpdateChargingStationPanel reads the nullable state and
 * picks one of four branches. Show, Error and Loading report a peek height and call collapsePanel
 * during composition, while Hidden or a null state calls hidePanel. The Show branch passes station
 * data and view-model method references to ShowChargingStationInfo, whose clicks send an analytics
 * event before acting. A measured content size kept in remembered state makes a size change
 * recompose and re-report the peek height.
 */
package quariVan.panel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.ViewModelProvider
import app.charging.StationState as ChargingStationState
import app.config.AnalyticsTracker.AnalyticsEvent
import common.design.compose.elements.StateButton
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.shimmerBrush
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import commonutils.AppRestarter
import feature.digital_charging.R

/**
 * Every side effect here (setPeekHeight, collapsePanel, hidePanel) runs in the composition body,
 * so it repeats on every recomposition rather than once per state change; callers must accept
 * repeated calls with the same value.
 */
@Composable
fun UpdateChargingStationPanel(
    viewModelProvider: ViewModelProvider,
    collapsePanel: () -> Unit,
    hidePanel: () -> Unit,
    setPeekHeight: (Int) -> Unit,
) {
    // ViewModelProvider.get returns the instance already held by the provider's store for this
    // class, or creates one, so recompositions share one view model.
    val viewModel = viewModelProvider.get(ChargingStationViewModel::class.java)
    // Delegating with `by` subscribes this composable to the state, so each new value recomposes
    // it; the value may be null.
    val state by viewModel.getState()

    // The let block ends in a `when` whose value is Unit and never null, so the elvis hidePanel
    // fires only when state itself is null. Each composition first reports the measured height
    // plus a pixel offset, e.g. 400 px of content and a 16 dp offset at density 2.0 give 400 + 32
    // = 432.
    state?.let { panelState ->
        var panelSize by remember { mutableStateOf(IntSize.Zero) }

        // Peek height follows the last measured height of the panel content
        setPeekHeight(panelSize.height + with(LocalDensity.current) { dimensionResource(R.dimen.panel_peek_offset).toPx() }.toInt())

        // Error and Loading call setPeekHeight again after the generic call above, so within one
        // composition their fixed height is the last value reported.
        when (panelState) {
            is ChargingStationState.Show -> {
                // onSizeChanged writes the measured size into remembered state, which triggers a
                // recomposition that re-reports the peek height from the new height.
                Column(modifier = Modifier.onSizeChanged { panelSize = it }) {
                    ShowChargingStationInfo(
                        state = panelState,
                        modifier = Modifier,
                        hidePanel = { hidePanel() },
                        trackingAction = viewModel::handleEvent,
                        navigateToHowTo = viewModel::openChargingUrl,
                        startCharging = viewModel::startCharging
                    )
                }
                // Called after the content is emitted, on each composition of the Show state.
                collapsePanel()
            }
            ChargingStationState.Error -> {
                // The dimension is converted to pixels because setPeekHeight takes an Int pixel
                // value; the fraction is dropped by toInt.
                val peekHeight = with(LocalDensity.current) {
                    dimensionResource(R.dimen.error_peek_height).toPx()
                }
                setPeekHeight(peekHeight.toInt())

                // The size is still recorded here, so a recomposition reports the measured height
                // first and then this fixed error height.
                Column(modifier = Modifier.onSizeChanged { panelSize = it }) {
                    // Retry calls refresh on the view model, which is expected to move the state
                    // back through Loading or Show.
                    ShowChargingStationErrorState(requestStation = { viewModel.refresh() })
                }

                collapsePanel()
            }
            ChargingStationState.Loading -> {
                // Unlike the other branches, loading collapses before reporting its peek height
                // and does not measure its content, so panelSize keeps its last value.
                collapsePanel()

                val peekHeight = with(LocalDensity.current) {
                    dimensionResource(R.dimen.loading_peek_height).toPx()
                }
                setPeekHeight(peekHeight.toInt())

                ShowLoadingState(
                    hideStation = { hidePanel() }
                )
            }
            // No content is emitted; the peek height from the measured size is still reported
            // before hiding.
            ChargingStationState.Hidden -> {
                hidePanel()
            }
        }
    } ?: hidePanel()
}

/**
 * Lays out station details and actions for a Show state; every click callback sends its analytics
 * event before running its action.
 */
@Composable
private fun ShowChargingStationInfo(
    state: ChargingStationState.Show,
    modifier: Modifier = Modifier,
    hidePanel: () -> Unit,
    trackingAction: (AnalyticsEvent) -> Unit,
    navigateToHowTo: (String) -> Unit,
    startCharging: () -> Unit
) {
    // Zero or negative port counts both count as unavailable, which drives the icon, the
    // availability text and the start button.
    val isChargingAvailable = state.noOfAvailablePorts > 0
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimensionResource(R.dimen.spacing_medium))
    ) {
        // Content is anchored to the bottom of the Box so that extra height in the Box leaves
        // space at the top.
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.spacing_default),
                    end = dimensionResource(R.dimen.spacing_default)
                )
                .align(Alignment.BottomCenter)
        ) {
            Text(
                text = state.stationName,
                style = AppTheme.typography.title,
                modifier = Modifier.padding(
                    end = dimensionResource(R.dimen.spacing_default),
                    top = dimensionResource(R.dimen.spacing_default),
                    bottom = dimensionResource(R.dimen.spacing_default)
                )
            )
            // Weights 2, 1 and 2 give the address column and the navigate area two fifths of the
            // row width each, with one fifth of empty space between them.
            Row {
                Column(modifier = Modifier.weight(2f)) {
                    Text(
                        text = state.stationAddress,
                        modifier = Modifier,
                        style = AppTheme.typography.body.primaryStyle
                    )
                    Text(
                        text = state.city,
                        modifier = Modifier,
                        style = AppTheme.typography.footNote.primaryStyle
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Row(modifier = Modifier.weight(2f)) {
                    NavigateButton(
                        stationInfo = state,
                        trackingAction = trackingAction
                    )
                }
            }

            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_row))
            ) {
                // The icon shows availability only; its text comes from the branch below.
                val iconResource = if (isChargingAvailable) {
                    R.drawable.ic_port_available
                } else {
                    R.drawable.ic_port_unavailable
                }
                Image(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.item_height))
                        .height(dimensionResource(R.dimen.item_height))
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = iconResource),
                    contentDescription = null
                )

                // The check for exactly one port must come before isChargingAvailable because 1
                // also satisfies it. For example, 1 gives the singular string, 3 gives
                // ports_available formatted with 3, and 0 gives null, so no text is drawn.
                val bodyText = when {
                    state.noOfAvailablePorts == 1 -> stringResource(R.string.one_port_available)
                    isChargingAvailable -> stringResource(R.string.ports_available, state.noOfAvailablePorts)
                    else -> null
                }
                bodyText?.let {
                    Text(text = it)
                }
            }

            // The how-to row exists only when the state carries a URL, and a click passes that
            // same URL to navigateToHowTo.
            state.howToChargeUrl?.let {
                Row(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_row))
                        .clickable {
                            trackingAction(AnalyticsEvent.ChargingStationHowToChargeClicked)
                            navigateToHowTo(it)
                        }
                ) {
                    Text(
                        text = stringResource(R.string.how_to_charge),
                        style = AppTheme.typography.body.primaryStyle.copy(color = AppTheme.colors.onLink)
                    )

                    Image(
                        painter = painterResource(R.drawable.ic_link_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.spacing_small)
                            )
                    )
                }
            }

            // The buttons split the row 1 to 2, giving cancel one third and start two thirds of
            // the width.
            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_default))
            ) {
                // Cancel sends its event, then asks the host to hide the panel; it does not change
                // the view-model state.
                StateButton(
                    buttonState = ButtonState.Default,
                    buttonType = ButtonType.Outlined,
                    buttonText = stringResource(R.string.cancel),
                    modifier = modifier.weight(1f)
                        .padding(end = dimensionResource(R.dimen.spacing_small))
                        .defineId("digital_charging_panel_cancel"),
                    isEnabled = true,
                    onClick = {
                        trackingAction(AnalyticsEvent.CancelQuariVanClicked)
                        hidePanel()
                    }
                )
                // Start is disabled when no port is available, so startCharging can only be
                // reached with at least one free port.
                StateButton(
                    buttonState = ButtonState.Default,
                    buttonType = ButtonType.Primary,
                    buttonText = stringResource(R.string.start_charging),
                    modifier = Modifier.weight(2f)
                        .defineId("digital_charging_panel_start"),
                    isEnabled = isChargingAvailable,
                    onClick = {
                        trackingAction(AnalyticsEvent.StartChargingClicked)
                        startCharging()
                    }
                )
            }
        }
    }
}

/**
 * Map button that passes the station's coordinates and name to AppRestarter.openMap after sending
 * its tracking event.
 */
@Composable
private fun NavigateButton(
    stationInfo: ChargingStationState.Show,
    trackingAction: (AnalyticsEvent) -> Unit
) {
    // The context is read during composition and captured by the click lambda, because composition
    // locals cannot be read inside a click handler.
    val context = LocalContext.current

    Surface(
        modifier = Modifier
            .clickable {
                trackingAction(AnalyticsEvent.NavigateToQuariVanStationClicked)
                AppRestarter.openMap(
                    context,
                    stationInfo.coordinates.latitude,
                    stationInfo.coordinates.longitude,
                    stationInfo.stationName
                )
            }
            .defineId("digital_charging_panel_navigate"),
        shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_medium)),
        color = AppTheme.colors.surface,
        elevation = dimensionResource(R.dimen.navigate_button_elevation)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_navigate),
            contentDescription = null
        )
    }
}

/**
 * Placeholder that mirrors the Show layout: shimmer bars in place of text and the same
 * cancel/start button row.
 */
@Composable
private fun ShowLoadingState(
    modifier: Modifier = Modifier,
    hideStation: () -> Unit
) {
    Column(modifier = modifier.padding(top = dimensionResource(R.dimen.spacing_default))) {
        // Five shimmer bars stand in for the station text rows.
        repeat(5) {
            ShimmerRow()
        }
        Row(
            modifier = modifier.padding(
                top = dimensionResource(R.dimen.spacing_default),
                start = dimensionResource(R.dimen.spacing_default),
                end = dimensionResource(R.dimen.spacing_default)
            )
        ) {
            StateButton(
                buttonState = ButtonState.Default,
                buttonType = ButtonType.Outlined,
                buttonText = stringResource(R.string.cancel),
                modifier = modifier.weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_small)),
                isEnabled = true,
                onClick = hideStation
            )
            // The start button is disabled with a no-op click, since there is no station to charge
            // at while loading.
            StateButton(
                buttonState = ButtonState.Default,
                buttonType = ButtonType.Primary,
                buttonText = stringResource(R.string.start_charging),
                modifier = modifier.weight(2f),
                isEnabled = false,
                onClick = {}
            )
        }
    }
}

/**
 * A single grey placeholder bar with a fixed width and the item height.
 */
@Composable
private fun ShimmerRow(modifier: Modifier = Modifier) {
    // Padding is applied before background, so the shimmer paints only inside the padded area and
    // the padding shows as a gap between bars.
    Box(
        modifier = modifier
            .width(dimensionResource(R.dimen.shimmer_width))
            .height(dimensionResource(R.dimen.item_height))
            .padding(
                top = dimensionResource(R.dimen.spacing_medium),
                start = dimensionResource(R.dimen.spacing_default)
            )
            .background(
                brush = shimmerBrush(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.shimmer_corner_radius))
            )
    ) {}
}

/**
 * Error view with a title, a message next to an error icon, and a retry button that calls
 * requestStation.
 */
@Composable
private fun ShowChargingStationErrorState(
    modifier: Modifier = Modifier,
    requestStation: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(top = dimensionResource(R.dimen.spacing_default))
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.spacing_default),
                    top = dimensionResource(R.dimen.spacing_small)
                )
        ) {
            Text(
                text = stringResource(R.string.station_error_title),
                style = AppTheme.typography.title
            )

            Row(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.spacing_small),
                        end = dimensionResource(R.dimen.spacing_default)
                    )
            ) {
                Text(
                    text = stringResource(R.string.station_error_message),
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = dimensionResource(R.dimen.spacing_medium)
                        )
                        .width(dimensionResource(R.dimen.spacing_default))
                        .height(dimensionResource(R.dimen.spacing_default))
                )
            }

            // Retry is always enabled, so it can be pressed repeatedly; each press calls
            // requestStation again.
            StateButton(
                buttonState = ButtonState.Default,
                buttonType = ButtonType.Primary,
                buttonText = stringResource(R.string.retry),
                modifier = modifier
                    .padding(
                        top = dimensionResource(R.dimen.spacing_default),
                        end = dimensionResource(R.dimen.spacing_default),
                        bottom = dimensionResource(R.dimen.spacing_default)
                    ),
                isEnabled = true,
                onClick = requestStation
            )
        }
    }
}
