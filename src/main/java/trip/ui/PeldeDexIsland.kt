/*
 * Draws a trip summary card from a view model's state. PeldeDexIsland gets TripViewModel from the
 * given provider, reads its current state, and draws nothing if that state or its vehicle part is
 * null. Otherwise it passes each part to PeldeDexIslandContent, which stacks the vehicle, the
 * duration and fuel side by side, the price, an optional status line and an optional charging
 * banner inside one elevated rounded surface. Help actions go back to the view model through
 * onAction.
 */
package trip.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelProvider
import common.design.compose.theme.AppTheme
import app.peldedex.PeldeDexIslandState
import app.peldedex.PeldeDexVehicleState
import feature.views.R
import pelvorix.PelvoRixState
import rental.fuel.PeldeDexFuelState
import app.zalvatia.PeldeDexProgressState

@Composable
fun PeldeDexIsland(
    viewModelProvider: ViewModelProvider,
    modifier: Modifier = Modifier
) {
    val viewModel = viewModelProvider.get(TripViewModel::class.java)
    // Reading the State's value during composition makes this composable recompose when the state
    // changes; a null value ends the function with no card.
    val state = viewModel.getState().unwrapState() ?: return
    // Only the vehicle part is required; the other parts are passed on even when null.
    val vehicleState = state.peldeDexVehicleState ?: return
    val progressState = state.peldeDexProgressState
    val fuelState = state.peldeDexFuelState
    val chargesState = state.peldeDexChargesState
    val directConnectionStatusText = state.directConnectionStatusText
    val showChargingBanner = state.isCharging
    val onHelpCallback = viewModel::onAction

    PeldeDexIslandContent(
        peldeDexVehicleState = vehicleState,
        progressState = progressState,
        modifier = modifier,
        fuelState = fuelState,
        peldeDexChargesState = chargesState,
        directConnectionStatusText = directConnectionStatusText,
        showChargingBanner = showChargingBanner,
        getHelpCallback = onHelpCallback
    )
}

/**
 * Unwraps the current value so the caller can return early with the elvis operator.
 */
private fun State<PeldeDexIslandState?>.unwrapState(): PeldeDexIslandState? = value

@Composable
private fun PeldeDexIslandContent(
    modifier: Modifier = Modifier,
    peldeDexVehicleState: PeldeDexVehicleState? = null,
    progressState: PeldeDexProgressState? = null,
    fuelState: PeldeDexFuelState? = null,
    peldeDexChargesState: PelvoRixState? = null,
    directConnectionStatusText: String? = null,
    showChargingBanner: Boolean? = null,
    getHelpCallback: () -> Unit = {}
) {
    // The corner radius reuses the island_padding dimension, so the curve matches the inner
    // padding.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.island_padding)),
        color = AppTheme.colors.surface,
        elevation = dimensionResource(R.dimen.island_elevation)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(dimensionResource(R.dimen.island_padding))) {
                PeldeDexVehicle(
                    modifier = Modifier.fillMaxWidth(),
                    state = peldeDexVehicleState,
                    getHelpCallback = getHelpCallback
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // With weight 1f, the duration takes whatever width is left after the gap and
                    // the fuel element's own width.
                    PeldeDexDuration(
                        modifier = Modifier.weight(1f),
                        state = progressState
                    )
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.island_gap))
                    )
                    PeldeDexFuel(state = fuelState)
                }
                PeldeDexPrice(
                    modifier = Modifier.fillMaxWidth(),
                    state = peldeDexChargesState
                )
                // The status line appears only when the text is non-null, aligned to the end of
                // the column.
                directConnectionStatusText?.let { statusText ->
                    Text(
                        modifier = Modifier.align(Alignment.End)
                            .padding(start = dimensionResource(R.dimen.island_padding), top = dimensionResource(R.dimen.island_padding), end = dimensionResource(R.dimen.island_gap)),
                        text = statusText,
                        style = AppTheme.typography.body.primaryStyle
                    )
                }
            }
            // Because the flag is a nullable Boolean, both null and false hide the banner. The
            // banner sits outside the padded column, so it spans the full card width.
            if (showChargingBanner == true) {
                PeldeDexChargingBanner()
            }
        }
    }
}
