/*
 * Dagger factory that builds a new VehicleIncentiveTooltipViewModel around an interactor resolved
 * from its Provider on each get() call.
 */
package map.panel.ui.vehicle.domain

import dagger.internal.Factory
import javax.inject.Provider

class VehicleIncentiveTooltipViewModelProvider(
    private val toolTipInteractorProvider: Provider<VehicleIncentiveTooltipInteractor>,
) : Factory<VehicleIncentiveTooltipViewModel> {
    /**
     * Each call fetches the interactor anew, so two view models share one only if the Provider
     * returns the same instance.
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

        // Stores the Provider unresolved; the interactor is fetched only when get() builds a view
        // model.
        @JvmStatic
        fun create(
            toolTipInteractor: Provider<VehicleIncentiveTooltipInteractor>
        ): VehicleIncentiveTooltipViewModelProvider =
            VehicleIncentiveTooltipViewModelProvider(toolTipInteractor)
    }
}
