/*
 * Shows the rental offers for the one vehicle passed in the launch intent, driven by the
 * presenter's state. A Loading state shows a placeholder list bound to that vehicle. A Display
 * state binds the offer list, the payment summary, the coverage upsell and the start button.
 * Injection must run in onCreate before any lateinit field is read, and the presenter is started
 * in onStart and stopped in onStop. Offer taps go through onEvent to the presenter. The start
 * button either handles an existing reservation or runs the rollover dialog flow, which stores the
 * offers in the shared holder, sets RESULT_OK and finishes.
 */
package pricing.feature.offerlist.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android_base.BaseActivity
import scopes.Injectable
import bindingutils.viewBinding
import commonutils.extension.findActivity
import commonutils.extension.getRequiredStringExtra
import commonutils.extension.handleExistingReservation
import ui.contracts.FocusChangeSource
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import databinding.ActivityOffersSelectionListBinding
import feature.pricing.R
import framework.StateView
import app.injection2.AnvilInjectorHolder.injector
import map.focus.VehicleSelected
import model.Vehicle
import rollover.dialog.RolloverDialogState as OfferListState
import rollover.dialog.RentalOffersHolder as VehicleOffersHolder
import pricing.offers.selection.RentalOffersBinder as RentalOffersSelection
import pricing.data.FlexPriceOffer
import pricing.data.RentalOffers
import reservation.model.SpecialReservation
import reservation.rollover.ui.ReservationRolloverConfirmationDialog
import reservation.rollover.ui.ReservationRolloverConfirmationDialog.Companion.handleState
import app.reservation4.RolloverDialogState
import app.reservation4.RolloverInfo
import io.reactivex.rxjava3.core.Observable
import trip.garrario.GarraRioState2 as GarraRioState
import trip.garrario.GarraRioStateSource
import unnamed.logWarning
import view.setThrottledOnClickListener

class OffersSelectionActivity : BaseActivity(),
  StateView<OfferListState>,
  GarraRioStateSource {

  /**
   * updateOffers writes the confirmed offers here and sets RESULT_OK without a data Intent, so the
   * result reaches the caller only through this holder.
   */
  lateinit var offersSelectionActivityResultRepository: VehicleOffersHolder

  lateinit var analytics: AnalyticsTracker

  lateinit var presenter: OffersPresenter

  lateinit var mapFocusChangeInteractor: FocusChangeSource

  lateinit var rentalOffersSelection: RentalOffersSelection

  /**
   * Created on first use from the Activity that findActivity returns; hideAction's isShowing check
   * also triggers creation.
   */
  private val reservationRolloverDialog: ReservationRolloverConfirmationDialog by lazy {
    ReservationRolloverConfirmationDialog(findActivity())
  }

  private lateinit var vehicle: Vehicle
  private lateinit var appsFlyerTrackingKey: String

  private val viewBinding by viewBinding(ActivityOffersSelectionListBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate, setUpRecyclerViews and the analytics call, which all read
    // lateinit fields that would otherwise throw UninitializedPropertyAccessException.
    injector(this, OffersSelectionActivity::class.java, this, Injectable::class.java)

    super.onCreate(savedInstanceState)

    val intent = intent
    // The typed lookup is only used from API 34 on
    val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT > 33) {
      intent.getParcelableExtra(EXTRA_VEHICLE, Vehicle::class.java)
    } else {
      intent.getParcelableExtra(EXTRA_VEHICLE)
    }
    // A missing extra throws IllegalArgumentException with this message during creation;
    // createIntent always puts it.
    vehicle = requireNotNull(parcelableExtra) { "Missing parcelable with name $EXTRA_VEHICLE in the intent" } as Vehicle
    appsFlyerTrackingKey = intent.getRequiredStringExtra(EXTRA_STARTED_FROM_TRACKING_KEY)
    setUpRecyclerViews()

    with(viewBinding) {
      with(profileSelector) {
        refreshForVehicle(vehicle)
      }
      with(upsellCoverage) {
        setHidden()
      }
      with(selectGarraRioButton) {
        text = if (vehicle.reservation == null) getString(R.string.start_rental_button_unreserved) else getString(R.string.start_rental_button_reserved)
      }
    }

    analytics.trackEvents(AnalyticsEvent.PaymentFailed)
  }

  override fun onPause() {
    publishVehicleSelected(vehicle)
    super.onPause()
  }

  override fun onStart() {
    super.onStart()
    presenter.onStart(this)
  }

  override fun onStop() {
    presenter.onStop()
    super.onStop()
  }

  override fun updateState(state: OfferListState) {
    // A vehicle with no reservation yields null here, and null !is StationBased is true, so the
    // snackbar shows; only a StationBased special reservation hides it.
    setReservationSnackBarVisible(vehicle.reservation?.specialReservation !is SpecialReservation.StationBased)
    // The start button is disabled while offers load and enabled again by any Display state.
    viewBinding.selectGarraRioButton.isEnabled = state !is OfferListState.Loading

    when (state) {
      is OfferListState.Display -> showOffers(state.displayedOffers.rentalOffers, state.reservationRolloverDialogState)
      OfferListState.Loading -> showLoading()
    }
  }

  override val isRentalReady = true

  /**
   * Example: createIntent with OpenedBy.TRIP_CONFIGURATION stores the name "TRIP_CONFIGURATION",
   * giving Active(Observable.just(true)); VEHICLE_PANEL or a missing extra gives IdleState. The
   * check compares the enum name, not the lower-case trackingKey.
   */
  override val rentalState: GarraRioState
    get() =
      if (intent.getStringExtra(EXTRA_STARTED_FROM) == "TRIP_CONFIGURATION")
        GarraRioState.Active(Observable.just(true))
      else
        GarraRioState.IdleState

  private fun showReservationDialog(offers: RentalOffers, dialogState: RolloverDialogState) {
    // handleState chooses the callback: showAction asks the user to confirm the rollover, and
    // hideAction commits the offers at once, first dismissing a dialog that is still on screen.
    dialogState.handleState(
      showAction = { reservationInfo: RolloverInfo, reservationFreeMinutes: Long ->
        showReservationRolloverDialog(reservationInfo, reservationFreeMinutes, offers)
      },
      hideAction = {
        if (reservationRolloverDialog.isShowing)
          reservationRolloverDialog.dismiss()

        updateOffers(offers)
        finish()
      })
  }

  /**
   * Checks the vehicle carried by the offers, not the intent's vehicle, so it follows the latest
   * Display state.
   */
  private fun hasReservation(offers: RentalOffers) = offers.vehicle.reservation != null

  private fun showLoading() {
    with(viewBinding) {
      loadingList.visibility = View.VISIBLE
      packagesList.visibility = View.GONE
    }

    with(rentalOffersSelection) {
      // The placeholder list is bound again to the intent vehicle on every Loading state.
      bindVehicle(viewBinding.loadingList, vehicle)
    }

    with(viewBinding) {
      upsellCoverage.setLoading()
      paymentSummary.setLoading()
    }
  }

  private fun publishVehicleSelected(vehicle: Vehicle) {
    mapFocusChangeInteractor.dispatchFocus(VehicleSelected(vehicle))
  }


  private fun onEvent(event: RentalOffersSelection.OfferEvent) {
    when(event) {
      is RentalOffersSelection.OfferEvent.OfferSelected -> {
        runCatching {
          // first throws NoSuchElementException when no OpenedBy has this key, and runCatching
          // turns that into a warning, so only the analytics event is lost. Example:
          // "vehicle_panel" matches VEHICLE_PANEL.
          val openedBy = OpenedBy.entries.first { it.trackingKey == appsFlyerTrackingKey }
          analytics.trackEvents(AnalyticsEvent.PackageSelection(event.offer, openedBy))
        }.onFailure {
          logWarning { "unknown tracking key: $appsFlyerTrackingKey - ignored: $it" }
        }

        // Sits outside runCatching, so the selection is forwarded even when the tracking key is
        // unknown.
        presenter.selectOffer(event.offer.id)
      }
      is RentalOffersSelection.OfferEvent.OfferRetried -> analytics.trackEvents(AnalyticsEvent.SeatFilterOpened)
      is RentalOffersSelection.OfferEvent.OfferDismissed -> {
        analytics.trackEvents(AnalyticsEvent.SearchResultsShown)
        // Closes without calling updateOffers, so no offers are stored and RESULT_OK is not set
        // here.
        finish()
      }
    }
  }

  private fun updateOffers(updatedRentalOffers: RentalOffers) {
    offersSelectionActivityResultRepository.setOffers(updatedRentalOffers)
    // No data Intent is attached; the offers travel through the holder set on the line above.
    setResult(Activity.RESULT_OK)
  }

  private fun setSelectedOffer(selectedOffer: FlexPriceOffer, vehicle: Vehicle) {
    viewBinding.paymentSummary.setOffer(selectedOffer, vehicle)
  }

  private fun setUpRecyclerViews() {
    with(viewBinding) {
      loadingList.setHasFixedSize(true)
      packagesList.setHasFixedSize(true)
    }

    with(rentalOffersSelection) {
      // Both lists are set up once here; later states only bind data into them.
      setup(viewBinding.loadingList)
      setup(viewBinding.packagesList)
    }
  }

  private fun setUpReserveButton(offers: RentalOffers, dialogState: RolloverDialogState) {
    with(viewBinding.selectGarraRioButton) {
      // Registered again on every Display state, so a click uses that state's offers and dialog
      // state, not ones captured earlier.
      setThrottledOnClickListener {
        when(hasReservation(offers)) {
          // An existing reservation skips the rollover dialog completely.
          true -> handleExistingReservation()
          else -> showReservationDialog(offers, dialogState)
        }
      }
    }
  }

  private fun setReservationSnackBarVisible(showReservationSnackBar: Boolean) {
    when {
      showReservationSnackBar -> {
        viewBinding.reservationSnackBar.visibility = View.VISIBLE
        viewBinding.reservationSnackBar.setSnackbarVehicle(vehicle)
      }
      else -> viewBinding.reservationSnackBar.visibility = View.GONE
    }
  }

  private fun showReservationRolloverDialog(
    reservationInfo: RolloverInfo,
    reservationFreeMinutes: Long,
    rentalOffersState: RentalOffers
  ) {
    reservationRolloverDialog.apply {
      // Confirming stores the offers, sets RESULT_OK, dismisses and closes the screen, the same
      // end as hideAction in showReservationDialog.
      setupDialog(
        reservationInfo,
        reservationFreeMinutes,
        positiveAction = {
          updateOffers(rentalOffersState)
          if (isShowing) dismiss()
          finish()
        })
      show()
    }
  }

  private fun showOffers(rentalOffers: RentalOffers, dialogState: RolloverDialogState) {
    with(viewBinding) {
      loadingList.visibility = View.GONE
      packagesList.visibility = View.VISIBLE
      upsellCoverage.handleUpSellCoverageForOffer(rentalOffers.selectedOffer)
    }

    with(rentalOffersSelection) {
      // ::onEvent routes the list's select, retry and dismiss events back into this Activity.
      bindOffers(viewBinding.packagesList, vehicle, rentalOffers, ::onEvent)
    }

    // The summary uses the vehicle carried by the offers, while the list above is bound to the
    // intent vehicle.
    setSelectedOffer(rentalOffers.selectedOffer, rentalOffers.vehicle)
    setUpReserveButton(rentalOffers, dialogState)
  }

  companion object {
    private const val EXTRA_VEHICLE = "EXTRA_VEHICLE"
    private const val EXTRA_STARTED_FROM_TRACKING_KEY = "EXTRA_STARTED_FROM_TRACKING_KEY"
    private const val EXTRA_STARTED_FROM = "EXTRA_STARTED_FROM"

    /**
     * Both keys come from openedBy: the lower-case trackingKey is matched in onEvent for
     * analytics, and the enum name is checked in rentalState.
     */
    fun createIntent(context: Context, vehicle: Vehicle, openedBy: OpenedBy): Intent {
      return Intent(context, OffersSelectionActivity::class.java)
        .putExtra(EXTRA_VEHICLE, vehicle)
        .putExtra(EXTRA_STARTED_FROM_TRACKING_KEY, openedBy.trackingKey)
        .putExtra(EXTRA_STARTED_FROM, openedBy.name)
    }
  }
}
