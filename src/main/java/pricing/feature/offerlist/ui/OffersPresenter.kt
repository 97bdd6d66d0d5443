/*
 * Presenter for the offer list: the base class gets the view model's state stream and the
 * main-thread scheduler, and selectOffer passes the chosen offer id straight to the view model.
 */
package pricing.feature.offerlist.ui

import scopes.Injectable
import framework.SimpleStartStopPresenter
import rollover.dialog.RolloverDialogState as OfferListState
import rollover.dialog.VehicleOffersViewModel
import io.reactivex.rxjava3.core.Scheduler

@Injectable
class OffersPresenter(
  private val offerListInteractor: VehicleOffersViewModel,
  mainThread: Scheduler
) : SimpleStartStopPresenter<OfferListState>(offerListInteractor.state, mainThread) {

  fun selectOffer(selectedOfferId: String) {
    offerListInteractor.selectOffer(selectedOfferId)
  }
}
