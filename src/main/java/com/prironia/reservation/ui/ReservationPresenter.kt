/*
 * Listens to the reservation interactor's state stream and turns each single event into a toast, a
 * callback or follow-up work. Subscribing starts in attach, and the resulting handle is kept in
 * disposables, which onStop then acts on. A successful reservation stores the vehicle, updates its
 * offers and moves the map focus to it, then sends analytics and asks for a rating check.
 * reserveVehicle and applyRentalOffers only forward to the interactor, and their outcomes come
 * back through the same stream.
 */
package com.prironia.reservation.ui

import android.app.Activity
import androidx.annotation.StringRes
import sysalio.velbetia.sdk.analytics.putClientData
import sysalio.velbetia.sdk.counter.VehiclesClickedCounterInteractor
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.interactor.ReservationInteractor
import sysalio.velbetia.sdk.location.distanceBetween
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.presenter.PresenterView
import sysalio.velbetia.sdk.repository.ReservationRepository
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.focus.VehicleSelected
import com.prironia.maps.model.LatLng
import com.prironia.maps.model.toLatLng
import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers
import com.prironia.pricing.domain.VehiclePricingInteractor
import com.prironia.reservation.RateTheAppPresenter
import com.prironia.reservation.domain.state.SingleEvent
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.security.HashedDeviceIdentifierProvider
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper

/**
 * Several dependencies arrive wrapped and are fetched with get() only inside onReservationSuccess.
 */
class ReservationPresenter constructor(
    private val activity: Activity,
    private val analytics: Analytics,
    private val rateTheAppPresenter: RateTheAppPresenter,
    private val reservationInteractor: ReservationInteractor,
    private val appsFlyerTracker: sysalio.velbetia.sdk.k30.a<AppsFlyerTracker>,
    private val deviceIdentifierProvider: HashedDeviceIdentifierProvider,
    private val reservationRepository: sysalio.velbetia.sdk.k30.a<ReservationRepository>,
    private val focusChangeInteractor: sysalio.velbetia.sdk.k30.a<FocusChangeInteractor>,
    private val vehiclePricingInteractor: sysalio.velbetia.sdk.k30.a<VehiclePricingInteractor>,
    private val vehiclesClickedCounterInteractor: VehiclesClickedCounterInteractor,
    private val mainThread: u
) : Presenter<PresenterView> {

    private val disposables = sysalio.velbetia.sdk.j40.a()

    /**
     * Receives start and end notifications from the stream. While it is null, those events are
     * dropped.
     */
    var callbacks: Defaults.ReservationView? = null

    /**
     * Nothing is returned here, and the outcome arrives later as an event in
     * subscribeToReservations.
     */
    fun reserveVehicle(vehicle: Vehicle) {
        reservationInteractor.reserve(vehicle)
    }

    fun applyRentalOffers(rentalOffers: RentalOffers) {
        reservationInteractor.setRentalOffers(rentalOffers)
    }

    /**
     * Starts the reservation subscription and registers its handle with disposables.
     */
    override fun attach(view: PresenterView) {
        sysalio.velbetia.sdk.y40.a.a(disposables, subscribeToReservations())
    }

    override fun onStop() {
        disposables.e()
    }

    /**
     * Only singleEvent is inspected on each emitted state. ReservationStarted and
     * ConsecutiveReservation produce no action.
     */
    private fun subscribeToReservations(): sysalio.velbetia.sdk.j40.b {
        return reservationInteractor.state()
            .M0(mainThread)
            .subscribeObservableStrictly {
                when (val event = it.singleEvent) {
                    SingleEvent.ReservationStarted -> {/* Nothing to do here */
                    }
                    is SingleEvent.SuccessfulReservation -> onReservationSuccess(event)
                    is SingleEvent.DisplayToastMessage -> showErrorMessage(event.message)
                    is SingleEvent.DisplayToast -> showReasonToast(event.reason)
                    SingleEvent.ReservationCleared -> callbacks?.onReservationStarted()
                    SingleEvent.ReservationDismissed -> callbacks?.onReservationEnded()
                    is SingleEvent.ConsecutiveReservation -> { /* NO-OP */
                    }
                }
            }
    }

    /**
     * Public, so other code can show a message directly. The text is logged and shown exactly as
     * given, without any resource lookup.
     */
    fun showErrorMessage(localizedMessage: String) {
        Logger.error(LogScope.RESERVATION, "Reservation failed: $localizedMessage")
        ToastWrapper.showMessageToast(activity, localizedMessage)
    }

    /**
     * Each reason maps to one string resource, and ConcurrentBooking shows the conflict-response
     * string. Every reason is logged at error level, ReservationCancelled included, before its
     * toast appears.
     */
    private fun showReasonToast(reason: SingleEvent.DisplayToast.Reason) {
        Logger.error(LogScope.RESERVATION, "Reservation failed: $reason")
        @StringRes val resId = when (reason) {
            SingleEvent.DisplayToast.Reason.ReservationCancelled -> R.string.toast_reservation_cancelled_success
            SingleEvent.DisplayToast.Reason.ReservationCancellationFailed -> R.string.toast_reservation_cancelled_failed
            SingleEvent.DisplayToast.Reason.ConcurrentBooking -> R.string.errorResponse409
        }
        ToastWrapper.showToast(activity, resId)
    }

    /**
     * When userLocation is absent, null is passed for both the location and the accuracy, and the
     * distance is left out of the analytics.
     */
    private fun onReservationSuccess(event: SingleEvent.SuccessfulReservation) {
        val reservedVehicle = event.reservedVehicle
        val rentalOffers = event.pricing
        val userLocation = event.userLocation
        reservationRepository.get().put(reservedVehicle)
        vehiclePricingInteractor.get().updateReservedOffers(reservedVehicle.vehicle, rentalOffers)
        focusChangeInteractor.get().changeFocus(VehicleSelected(reservedVehicle.vehicle))
        Logger.info(LogScope.RESERVATION, "Reservation successful")
        // clickCount is read at the moment of the reservation and sent as the preselection count.
        trackReservation(deviceIdentifierProvider.hashedDeviceIdentifier(), reservedVehicle.vehicle,
            userLocation?.toLatLng(),
            userLocation?.accuracy,
            vehiclesClickedCounterInteractor.clickCount())
        appsFlyerTracker.get().trackEvent("reservation")
        rateTheAppPresenter.requestRatingCheck()
    }

    /**
     * Builds one flat map of client and vehicle data for the reservation action. For example, with
     * a known client location the map gets the vehicle's coordinates, the distance from
     * distanceBetween, the VIN and the count. Without a location, only the distance key is left
     * out.
     */
    private fun trackReservation(
        hashedDeviceId: String, vehicle: Vehicle, clientLocation: LatLng?, locationAccuracy: Float?, preselectionCount: Int
    ) {
        val dataMap = hashMapOf<String, Any?>()
        putClientData(dataMap, hashedDeviceId, clientLocation, locationAccuracy)
        dataMap["vehicle.location.lat"] = vehicle.coordinates.latitude
        dataMap["vehicle.location.lon"] = vehicle.coordinates.longitude
        if (clientLocation != null) {
            dataMap["vehicle.distance"] =
                distanceBetween(vehicle.coordinates, clientLocation)
        }
        dataMap["vehicle.vin"] = vehicle.vin
        dataMap["vehicle.preselection.count"] = preselectionCount
        analytics.trackActionWithData("reservation", dataMap as Map<String, Any>)
    }

    /**
     * The companion is named Defaults, so the interface is referenced as Defaults.ReservationView.
     */
    companion object Defaults {
        interface ReservationView {
            open fun onReservationStarted()
            fun onReservationEnded()
        }
    }
}
