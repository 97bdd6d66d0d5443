/*
 * Turns the one-off events of reservation states into UI effects on the main thread. onStart
 * subscribes to the action source's state stream and onStop disposes it, so events emitted while
 * stopped are not handled here. Failures become logged toasts, and reset and dismiss events go to
 * the optional view. A success stores the reserved vehicle and its offers, moves map focus to it,
 * records analytics and signals the rating presenter.
 */
package reservation.reserve.ui

import reservation.actions.ReservationActions
import android.annotation.SuppressLint
import android.app.Activity
import android_base.AutoDispose
import androidUtils.LogScope
import scopes.Injectable
import commonutils.ToastWrapper
import io.reactivex.rxjava3.core.Scheduler
import ui.contracts.FocusChangeSource
import app.config.AnalyticsTracker
import feature.reservations.reserve.R
import dagger.Lazy
import io.reactivex.rxjava3.disposables.Disposable
import app.logging3.Logger2
import map.focus.VehicleSelected
import model.Vehicle
import pricing.offers.selection.RentalOffersCache
import reservation.domain.state.SingleEvent
import reservation.ui.ReservationActions as ReservationView
import reservation2.ReservationRepository2
import rx.observers.subscribeStrictly as strictSubscribe

/**
 * Presenter that observes reservation states and shows success or error messages with
 * [ToastWrapper].
 */
@Injectable
@SuppressLint("MissingDoc")
class ReservationPresenter(
    private val activity: Activity,
    private val analytics: AnalyticsTracker,
    private val rateTheAppPresenter: RateTheAppPresenter,
    private val reservationInteractor: ReservationActions,
    private val reservationRepository: Lazy<ReservationRepository2>,
    private val focusChangeInteractor: Lazy<FocusChangeSource>,
    private val vehiclePricingInteractor: Lazy<RentalOffersCache>,
    private val mainThread: Scheduler
) : AutoDispose by AutoDispose() {
    /**
     * Optional; when null, reset and dismiss events are dropped without effect.
     */
    var view: ReservationView? = null

    fun onStart() {
        // Each call adds a subscription, so onStart and onStop must alternate or every event is
        // handled twice.
        subscribeToReservations().autoDispose("ReservationPresenter.onStart")
    }

    fun onStop() {
        disposeAll()
    }

    fun selectVehicle(vehicle: Vehicle) {
        // Only starts the reservation; its outcome comes back as an event on the subscribed state
        // stream.
        reservationInteractor.reserve(vehicle)
    }

    private fun subscribeToReservations(): Disposable {
        return reservationInteractor.reservationStates
            .observeOn(mainThread)
            .strictSubscribe { state ->
                when (val singleEvent = state.singleEvent) {
                    // Refresh and consecutive-reservation events need no toast or view call here.
                    SingleEvent.RefreshEvent -> Unit
                    is SingleEvent.SuccessfulReservation -> handleReservationSuccess(singleEvent)
                    is SingleEvent.DisplayToastMessage -> showToastMessage(singleEvent.message)
                    is SingleEvent.DisplayToast -> showToastForReason(singleEvent.reason)
                    is SingleEvent.ConsecutiveReservation -> Unit
                    SingleEvent.ResetEvent -> view?.onSecondaryAction()
                    SingleEvent.DismissEvent -> view?.onPrimaryAction()
                }
            }
    }

    fun showToastMessage(localizedMessage: String) {
        Logger2.error(LogScope.RESERVATION, "Reservation failed: $localizedMessage")
        ToastWrapper.showShortText(activity, localizedMessage)
    }

    private fun showToastForReason(reason: SingleEvent.DisplayToast.Reason) {
        Logger2.error(LogScope.RESERVATION, "Reservation failed: $reason")
        // The when has no else, so a new Reason value fails to compile until it gets a message
        // here.
        val resourceId = when (reason) {
            SingleEvent.DisplayToast.Reason.ConcurrentBooking -> R.string.rental_concurrent_booking_error
            SingleEvent.DisplayToast.Reason.ReservationCancelled -> R.string.reservation_cancellation_app_unblocked_message
            SingleEvent.DisplayToast.Reason.ReservationCancellationFailed -> R.string.reservation_cancellation_failed
        }
        ToastWrapper.show(activity, resourceId)
    }

    private fun handleReservationSuccess(successfulReservation: SingleEvent.SuccessfulReservation) {
        // Destructuring is positional: the vehicle, offers and location come from the event's
        // first three components.
        val (reservedVehicle, rentalOffers, userLocation) = successfulReservation

        // The lazy dependencies are resolved only here, on the first successful reservation.
        reservationRepository.get().put(reservedVehicle)
        vehiclePricingInteractor.get().storeOffers(reservedVehicle.vehicle, rentalOffers)
        focusChangeInteractor.get().dispatchFocus(VehicleSelected(reservedVehicle.vehicle))

        Logger2.info(LogScope.RESERVATION, "Reservation successful")
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SuccessfulReservation(reservedVehicle, userLocation))

        // This is the last step; the prompt itself appears only if RateTheAppPresenter is attached
        // and its counter hits three.
        rateTheAppPresenter.signalRatingPrompt()
    }
}
