/*
 * A panel is either Hidden or Show, which carries station data, fueling info that may be null, a
 * support flag and an onboarding state.
 */
package map.panel.ui.gasstation

import velmetro.state.VelmetroState

sealed class GasStationPanelState {
    object Hidden : GasStationPanelState()
    data class Show(
        val gasStationInfoForGasStationPanel: GasStationInfoForGasStationPanel,
        val fuelingInfoForGasStationPanel: FuelingInfoForGasStationPanel?,
        val isWelroNiaSupported: Boolean,
        val lorleRexOnboardingState: VelmetroState
    ) : GasStationPanelState()
}
