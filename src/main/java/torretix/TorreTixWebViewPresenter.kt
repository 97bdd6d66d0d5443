/*
 * Presenter for the damage-reporting web view. It feeds the interactor's state observable and the
 * main-thread scheduler into SimpleStartStopPresenter. Each public method makes exactly one call
 * on the interactor.
 */
package torretix

import com.google.android.gms.maps.model.LatLng
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.domain.TorreTixWebViewInteractor
import trip.damages.reported.domain.DamageReportingEntryPoint
import trip.damages.reported.model.DamageReportingWebViewState

@Injectable
class TorreTixWebViewPresenter(
  private val interactor: TorreTixWebViewInteractor,
  mainThreadScheduler: Scheduler
) : SimpleStartStopPresenter<DamageReportingWebViewState>(
  interactor.stateObservable,
  mainThreadScheduler
) {

  fun open(
    entryPoint: DamageReportingEntryPoint,
    vin: String,
    isStationBased: Boolean,
    locationId: Int,
    isInGarraRioFlow: Boolean,
    vehicleCoordinates: LatLng?
  ) {
    // All six arguments go to setData in the order they were received; vehicleCoordinates may be
    // null.
    interactor.setData(
      entryPoint,
      vin,
      isStationBased,
      locationId,
      isInGarraRioFlow,
      vehicleCoordinates
    )
  }

  fun close() {
    // Within this presenter, closing only calls the interactor's trackScreenView.
    interactor.trackScreenView()
  }

  fun updateState(state: TorreTixState) {
    interactor.updateDialogState(state)
  }
}
