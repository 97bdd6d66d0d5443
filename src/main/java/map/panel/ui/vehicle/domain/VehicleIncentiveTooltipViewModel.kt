/*
 * Maps the interactor's NavigationTarget stream to show/hide ChargeTipState values for the
 * tooltip.
 */
package map.panel.ui.vehicle.domain

import scopes.Injectable
import app.incentive.ChargeTipState
import app.incentive.NavigationTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

@Injectable
class VehicleIncentiveTooltipViewModel(
    private val toolTipInteractor: VehicleIncentiveTooltipInteractor,
) {
    /**
     * defer reads the interactor's state only on subscription; distinctUntilChanged then drops
     * repeats, e.g. two ExternalTarget values in a row both give ChargeTipShown, so the second is
     * suppressed.
     */
    val state: Observable<ChargeTipState> = Observable
        .defer { createStateStream(this) }
        .distinctUntilChanged()

    private object TooltipStateMapper : Function<NavigationTarget, ChargeTipState> {
        // As an expression this when must cover every NavigationTarget case, so a new case won't
        // compile until it is mapped here.
        override fun apply(it: NavigationTarget): ChargeTipState = when (it) {
            NavigationTarget.Unspecified -> ChargeTipState.ChargeTipHidden
            is NavigationTarget.ExternalTarget -> ChargeTipState.ChargeTipShown
        }
    }

    private companion object {
        fun createStateStream(
            viewModel: VehicleIncentiveTooltipViewModel,
        ): ObservableSource<ChargeTipState> = viewModel
            .toolTipInteractor
            .state
            .map(TooltipStateMapper)
    }
}
