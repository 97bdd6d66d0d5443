package map.panel.ui.vehicle.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Defers resolving the interactor until get() is called.
 */
class VehicleIncentiveTooltipViewModelProvider(
    private val toolTipInteractorProvider: Provider3<VehicleIncentiveTooltipInteractor>,
) : Factory2<VehicleIncentiveTooltipViewModel> {
    /**
     * Builds a new view model on each call; its state stream subscribes to the interactor
     * separately for each subscriber.
     */
    override fun get(): VehicleIncentiveTooltipViewModel = newInstance(
        toolTipInteractor = toolTipInteractorProvider.get(),
    )

    companion object {
        fun newInstance(
            toolTipInteractor: VehicleIncentiveTooltipInteractor,
        ): VehicleIncentiveTooltipViewModel =
            VehicleIncentiveTooltipViewModel(
                toolTipInteractor = toolTipInteractor,
            )

        // Static creation point for Java callers; it only wraps the provider and resolves nothing
        // yet.
        @JvmStatic
        fun create(
            toolTipInteractor: Provider3<VehicleIncentiveTooltipInteractor>
        ): VehicleIncentiveTooltipViewModelProvider =
            VehicleIncentiveTooltipViewModelProvider(toolTipInteractor)
    }
}
