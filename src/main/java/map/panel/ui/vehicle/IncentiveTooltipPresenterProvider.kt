package map.panel.ui.vehicle

class IncentiveTooltipPresenterProvider(
    private val injector: qa.a_2<g7.b_2<VehicleIncentiveTooltip>>,
) : h7.e_2<IncentiveTooltipPresenter> {
    /**
     * Each call builds a new presenter from a freshly fetched injector, so nothing is cached here.
     */
    override fun get(): IncentiveTooltipPresenter {
        return createPresenter(injector.get())
    }

    companion object IncentiveTooltipPresenterFactory {
        @JvmStatic
        fun create(injector: qa.a_2<g7.b_2<VehicleIncentiveTooltip>>): IncentiveTooltipPresenterProvider {
            return IncentiveTooltipPresenterProvider(injector)
        }

        /**
         * Builds a presenter straight from an injector that is already resolved.
         */
        fun createPresenter(injector: g7.b_2<VehicleIncentiveTooltip>): IncentiveTooltipPresenter {
            return IncentiveTooltipPresenter(injector)
        }
    }
}
