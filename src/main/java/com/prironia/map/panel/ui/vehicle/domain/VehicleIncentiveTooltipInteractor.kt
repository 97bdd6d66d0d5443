/*
 * Decides whether the vehicle panel shows a re-energizing incentive tooltip, and of which kind.
 * Four sources are passed together into combineTooltipInputs: thresholds, the last focused
 * vehicle, the login flag and the stored dismissals. It packs them into a TooltipStatePrecursor
 * only when both thresholds and a vehicle are present. mapToTooltipState then turns that precursor
 * into Hidden, Fueling, or Charging with an info URL. close writes to the same dismissal
 * repository whose observed contents are one of the four inputs.
 */
package com.prironia.map.panel.ui.vehicle.domain

import sysalio.velbetia.sdk.charging.ChargingInfoUrlProvider
import sysalio.velbetia.sdk.focus.LastFocusedVehicleRepository
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.reenergize.ReenergizingIncentiveThresholdProvider
import sysalio.velbetia.sdk.tips.IncentiveTipsDismissedRepository
import sysalio.velbetia.sdk.tooltip.DismissedIncentiveTips
import sysalio.velbetia.sdk.tooltip.IncentiveTooltipState

import com.prironia.account.UserAccountManager
import com.prironia.map.marker.vehicle.data.ReenergizeThresholds
import com.prironia.model.Vehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.vehicle.FuelType

class VehicleIncentiveTooltipInteractor(
    private val userAccountManager: UserAccountManager,
    private val reenergizingIncentiveThresholdProvider: ReenergizingIncentiveThresholdProvider,
    private val lastFocusedVehicleRepository: LastFocusedVehicleRepository,
    private val chargingInfoUrlProvider: ChargingInfoUrlProvider,
    private val incentiveTipsDismissedRepository: IncentiveTipsDismissedRepository
) {
    val tooltipState: n<IncentiveTooltipState> = n.D { createTooltipStream() }.L()
    /**
     * Checks if the tip for the given fuel type was dismissed.
     */
    private val dismissChecker = TipDismissChecker()

    private fun createTooltipStream(): n<IncentiveTooltipState> {
        return n.l(
            reenergizingIncentiveThresholdProvider.observeThresholds(),
            lastFocusedVehicleRepository.observeLastFocusedVehicle(),
            userAccountManager.loggedIn,
            incentiveTipsDismissedRepository.observableGet(),
            ::combineTooltipInputs
        ).E0(::mapToTooltipState)
    }

    /**
     * Returns empty unless both thresholds and a vehicle are present, while missing dismissals do
     * not block and travel as null. Example: thresholds present but vehicle empty gives
     * Optional.empty(), which mapToTooltipState turns into Hidden.
     */
    private fun combineTooltipInputs(
        thresholds: Optional<ReenergizeThresholds>,
        selectedVehicle: Optional<Vehicle>,
        userLoggedIn: Boolean,
        dismissedTips: Optional<DismissedIncentiveTips>
    ): Optional<TooltipStatePrecursor> {
        return thresholds.component1()?.let { reenergizeThresholds ->
            selectedVehicle.component1()?.let { vehicle ->
                TooltipStatePrecursor(
                    reenergizeThresholds = reenergizeThresholds,
                    lastFocusedVehicle = vehicle,
                    userLoggedIn = userLoggedIn,
                    dismissedTips = dismissedTips.component1()
                ).toOptional()
            }
        } ?: Optional.empty()
    }

    /**
     * Hidden results from an empty precursor, a dismissed tip or a NONE incentive; the return
     * inside with exits the whole function, not just the lambda.
     */
    private fun mapToTooltipState(precursor: Optional<TooltipStatePrecursor>): IncentiveTooltipState {
        return precursor.component1()?.run {
            with(lastFocusedVehicle) {
                // no tooltip once the tip for the vehicle's fuel type was dismissed
                if (fuelType != null && dismissedTips != null && dismissChecker.isTipDismissed(dismissedTips, fuelType)) {
                    return IncentiveTooltipState.Hidden
                }
                // resolveIncentive picks the kind from the vehicle and login flag; only CHARGING
                // needs the URL, built from the vehicle's location and build series id.
                when (reenergizeThresholds.resolveIncentive(lastFocusedVehicle, userLoggedIn)) {
                    ReenergizeThresholds.ReenergizeIncentive.CHARGING -> IncentiveTooltipState.Shown.Charging(
                        chargingInfoUrlProvider.getChargingInfoUrl(lastFocusedVehicle.location, buildSeries.buildSeriesId).url
                    )
                    ReenergizeThresholds.ReenergizeIncentive.FUELING -> IncentiveTooltipState.Shown.Fueling
                    ReenergizeThresholds.ReenergizeIncentive.NONE -> IncentiveTooltipState.Hidden
                }
            }
        } ?: IncentiveTooltipState.Hidden
    }

    /**
     * Marks one tip dismissed. If nothing is stored yet, DismissedIncentiveTips(electric,
     * !electric) is created, so close(true) gives (true, false). Otherwise only the matching flag
     * is set to true and the other keeps its stored value.
     */
    fun close(electric: Boolean) {
        incentiveTipsDismissedRepository.put { prev ->
            prev?.let {
                if (electric) it.copy(chargingTipDismissed = true) else it.copy(fuelingTipDismissed = true)
            } ?: DismissedIncentiveTips(electric, !electric)
        }
    }

    /**
     * Carries the inputs once thresholds and vehicle are known to be non-null; dismissedTips stays
     * nullable because combineTooltipInputs passes the repository's value through unchanged.
     */
    private data class TooltipStatePrecursor(
        val reenergizeThresholds: ReenergizeThresholds,
        val lastFocusedVehicle: Vehicle,
        val userLoggedIn: Boolean,
        val dismissedTips: DismissedIncentiveTips?
    )

    /**
     * ELECTRIC maps to the charging flag and every other fuel type, including any unknown one,
     * maps to the fueling flag, mirroring how close picks a flag from its electric argument.
     */
    private class TipDismissChecker {
        fun isTipDismissed(dismissedTips: DismissedIncentiveTips, fuelType: FuelType) =
            when (fuelType) {
                FuelType.ELECTRIC -> dismissedTips.chargingTipDismissed
                else -> dismissedTips.fuelingTipDismissed
            }
    }
}
