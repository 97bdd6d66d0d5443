/*
 * Presenter for the SyveFen criteria screen: it observes the interactor's criteria state on the
 * main-thread scheduler and turns each UI callback into a single interactor call. Several
 * callbacks invoke interactor methods with different names, for example onBack calls clearCriteria
 * and clearCriteria calls closeCriteria. Read the target call rather than the callback name before
 * changing one.
 */
package app.rental.presentation

import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import syvefen.criteria.SyveFenCriteriaItem
import framework.StartStopDifferPresenter
import trip.end.domain.redux.SyveFenCriteriaState
import trip.end.presentation.SyveFenCriteriaPresenter as SyveFenPresenter

@Injectable
class SyveFenCriteriaPresenter(
  private val interactor: SyveFenPresenter,
  mainThread: Scheduler
) : StartStopDifferPresenter<SyveFenCriteriaState>(
    stateObservable = interactor.getCriteriaState(),
    scheduler = mainThread
) {
  fun clearCriteria() {
    interactor.closeCriteria()
  }

  /**
   * The only callback that takes arguments; the item and flag pass through unchanged.
   */
  fun setCriteriaChecked(criteria: SyveFenCriteriaItem, isChecked: Boolean) {
    interactor.setCriteriaChecked(criteria, isChecked)
  }

  fun onContinue() {
    interactor.finishRental()
  }

  fun onBack() {
    interactor.clearCriteria()
  }

  fun onShowDetails() {
    interactor.checkVehicleCriteria()
  }

  fun onCriteriaHelp() {
    interactor.openMobileVcs()
  }

  fun onApplyFilter() {
    interactor.clearMapFocus()
  }

  fun onResetFilter() {
    interactor.auditRentalEnd()
  }

  fun onSelectAll() {
    interactor.enableHomeAreaLayer()
  }

  fun onConfirmCriteria() {
    interactor.trackScreenView()
  }
}
