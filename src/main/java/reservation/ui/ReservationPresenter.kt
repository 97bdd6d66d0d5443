/*
 * Turns the reservation interactor's state stream into UI effects. onStart subscribes and
 * registers the subscription for auto-disposal, and onStop disposes it, so the two calls must come
 * in pairs. Each state's single event goes to a handler. A success updates the repository, the
 * offers and the map focus, then notifies analytics and the rate-the-app presenter. Errors and
 * failure reasons become toasts, and loading events go to the optional view. reserve only forwards
 * to the interactor, and its outcome comes back through the same stream rather than as a return
 * value.
 */
package reservation.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidUtils.LogScope
import android_base.AutoDispose
import cf.a_2
import commonutils.ToastWrapper
import dt.VehiclePricingInteractor
import es.ReservationInteractor
import feature.reservation.R
import fn.Logger
import io.reactivex.rxjava3.disposables.Disposable
import lh.ActivityComponent
import map.focus.VehicleSelected
import model.Vehicle
import ps.Analytics
import ps.Analytics.AnalyticsEvent
import reservation.RateTheAppPresenter
import reservation.data.ReservationRepository
import reservation.domain.state.SingleEvent
import reservation.domain.state.SingleEvent.DisplayToast.Reason
import rx.observers.subscribeStrictly
import sk.v_2
import zs.FocusChangeInteractor

@ActivityComponent
@SuppressLint("MissingDoc")
class ReservationPresenter(
  private val activity: Activity,
  private val analytics: Analytics,
  private val rateTheAppPresenter: RateTheAppPresenter,
  private val reservationInteractor: ReservationInteractor,
  private val reservationRepository: a_2<ReservationRepository>,
  private val focusChangeInteractor: a_2<FocusChangeInteractor>,
  private val vehiclePricingInteractor: a_2<VehiclePricingInteractor>,
  private val mainThread: v_2
) : AutoDispose by AutoDispose.create() {

  /**
   * Nullable, so loading events that arrive while no view is attached are dropped silently.
   */
  var view: ReservationPresenterListener? = null

  fun onStart() {
    subscribeToReservations()
      .autoDispose("ReservationPresenter.onStart")
  }

  fun onStop() {
    disposeAll()
  }

  fun reserve(vehicle: Vehicle) {
    reservationInteractor.reserve(vehicle)
  }

  private fun handleReservationSuccess(action: SingleEvent.ReservationSuccess) {
    val vehicle = action.vehicle
    val offers = action.offers
    val location = action.location

    // The repository and analytics receive the outer reserved object, while pricing and map focus
    // use its inner vehicle.
    reservationRepository.get()
      .put(vehicle)

    vehiclePricingInteractor.get()
      .updateOffers(vehicle.vehicle, offers)

    focusChangeInteractor
      .get()
      .changeFocus(VehicleSelected(vehicle.vehicle))

    Logger.info(LogScope.RESERVATION, "Reservation successful")

    analytics.track(AnalyticsEvent.VehicleReserved(vehicle = vehicle, location = location))

    rateTheAppPresenter.onReservationSuccessful()
  }

  private fun subscribeToReservations(): Disposable = reservationInteractor.observeState()
    .P0(mainThread)
    .subscribeStrictly { state ->
      when (val action = state.singleEvent) {
        is SingleEvent.ReservationSuccess -> handleReservationSuccess(action)

        is SingleEvent.ReservationError -> showErrorToast(action.localizedMessage)

        is SingleEvent.DisplayToast -> showFailureToast(action.reason)

        // None and Other carry nothing this presenter reacts to, so they are ignored.
        SingleEvent.None -> Unit

        SingleEvent.ShowLoading -> view?.showLoading()

        SingleEvent.HideLoading -> view?.hideLoading()

        is SingleEvent.Other -> Unit
      }
    }

  /**
   * The when below is used as an argument, so it must be exhaustive: adding a Reason value will
   * not compile until it is mapped to a string here.
   */
  private fun showFailureToast(reason: Reason) {
    Logger.error(LogScope.RESERVATION, "Reservation failed: $reason")
    ToastWrapper.showResource(
      activity,
      when (reason) {
        Reason.ConcurrentBooking -> R.string.reservation_concurrent_booking
        Reason.ReservationCancelled -> R.string.reservation_cancelled
        Reason.ReservationCancellationFailed -> R.string.reservation_cancellation_failed
      }
    )
  }

  /**
   * Unlike the resource-based toast, this one shows the supplied localized text unchanged and is
   * public.
   */
  fun showErrorToast(localizedMessage: String) {
    Logger.error(LogScope.RESERVATION, "Reservation failed: $localizedMessage")
    ToastWrapper.showText(activity, localizedMessage)
  }

}
