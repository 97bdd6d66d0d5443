/*
 * Connects the card view to StationDetailsViewModel: the superclass is given the view model's
 * states stream and the main-thread scheduler.
 */
package feature.altavan.stationinfocard

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import location.countries.Country

/**
 * Station card presenter that updates [StationDetailsCardComponentView] instances
 * with details of the stations.
 */
@Injectable
class StationDetailsCardPresenter(
    private val viewModel: StationDetailsViewModel,
    mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<StationInfoCardState>(viewModel.states, mainThreadScheduler) {

    /**
     * Only forwards the request; the loaded station reaches the view through that states stream.
     */
    fun loadStation(stationId: String, locationId: Long, country: Country) {
        viewModel.submitStation(stationId, locationId, country)
    }
}
