/*
 * Dagger factory for IncentiveTooltipPresenter: each get call pulls a fresh members injector from
 * the stored provider and passes it through createPresenter, so every call builds a new presenter.
 */
package map.panel.ui.vehicle

class IncentiveTooltipPresenterProvider(
    private val injector: javax.inject.Provider<dagger.MembersInjector<VehicleIncentiveTooltip>>,
) : dagger.internal.Factory<IncentiveTooltipPresenter> {
    override fun get(): IncentiveTooltipPresenter {
        return createPresenter(injector.get())
    }

    companion object IncentiveTooltipPresenterFactory {
        @JvmStatic
        fun create(injector: javax.inject.Provider<dagger.MembersInjector<VehicleIncentiveTooltip>>): IncentiveTooltipPresenterProvider {
            // Only stores the provider without calling it, so the injector is not resolved until
            // get runs.
            return IncentiveTooltipPresenterProvider(injector)
        }

        fun createPresenter(injector: dagger.MembersInjector<VehicleIncentiveTooltip>): IncentiveTooltipPresenter {
            return IncentiveTooltipPresenter(injector)
        }
    }
}
