/*
 * Shows a rental station in a map bottom panel, driven by RentalStationState values that the
 * presenter delivers through updateState. The panel is attached to the presenter on start and
 * detached on stop. Each state first decides whether the inner bottom sheet counts as shown, which
 * recomputes the peek height. It then routes to a handler that fills the station card, the date
 * picker or the sheet content. Picking dates calls the presenter's search, and the outcome comes
 * back as a CarsAvailability state that becomes a book button, a message or a retry button.
 * Booking opens a webview through an activity result launcher. The shouldShowBottomSheet flag is
 * shared with the slide callback, which shows or hides the sheet once the panel slides to or below
 * collapsed.
 */
package com.prironia.map.panel.ui.altaVan.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.bottomsheet.PanelBottomSheetCallback
import sysalio.velbetia.sdk.clickextensions.setOnClickListenerWithDelay
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.RentalStationPanelBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.panelstate.PanelsStateRepository
import sysalio.velbetia.sdk.rentalstation.DatesReset
import sysalio.velbetia.sdk.rentalstation.Loading
import sysalio.velbetia.sdk.rentalstation.RentalStationState
import sysalio.velbetia.sdk.rentalstation.StationAvailability
import sysalio.velbetia.sdk.rentalstation.Unknown
import sysalio.velbetia.sdk.stationpanel.BottomSheetContent.SheetButton.SheetAction
import sysalio.velbetia.sdk.stationpanel.BottomSheetContent.SheetButton.SheetError
import sysalio.velbetia.sdk.stationpanel.BottomSheetContent.SheetButton.SheetLoading
import sysalio.velbetia.sdk.stationpanel.BottomSheetContent.SheetMessage
import sysalio.velbetia.sdk.stationpanel.RentalStationPresenter
import sysalio.velbetia.sdk.viewextensions.findActivity
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.location.legalentities.LegalEntity
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.altaVan.ui.availabilityWebview.BookStationCarWebView
import com.prironia.provider.stations.data.RentalStation
import com.prironia.utils.extension.registerActivityResultLauncher
import com.prironia.view.behavior.MarginBottomSheetBehavior
import javax.inject.Inject

class RentalStationPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<RentalStationState> {

    private companion object {
        /**
         * Delay in milliseconds between a visibility change and applying the new peek height on
         * the main handler.
         */
        private const val SHEET_BEHAVIOR_DELAY_MS = 200L
    }

    @Inject
    lateinit var rentalStationPresenter: RentalStationPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var mainHandler: Handler

    /**
     * Inflated and attached to this view during construction, so every handler below can use the
     * binding right away.
     */
    private val viewBinding = RentalStationPanelBinding.inflate(context.layoutInflater, this, true)

    /**
     * Holds the last value passed to rentalStationBottomSheetVisibility; the slide callback reads
     * it to pick VISIBLE or GONE for the sheet.
     */
    private var shouldShowBottomSheet = false

    /**
     * Registered against the host activity while the view is constructed; each returned result
     * code is passed to handleBookingVehicleResult.
     */
    private val stationWebviewLauncher =
        findActivity().registerActivityResultLauncher { resultCode -> handleBookingVehicleResult(resultCode) }

    init {
        setBackgroundResource(android.R.color.transparent)

        // In the layout editor, injection, lifecycle registration and the slide callback are all
        // skipped.
        if (!isInEditMode) {
            Injector.componentFor(this).inject(this)
            lifecycleDispatcher.register(this)
            // Passes lambdas rather than values, so the repository reads the current height and
            // peek height each time it asks.
            panelsStateRepository.registerPanel(
                PanelType.RENTAL_STATION,
                { height },
                { peekHeight }
            )
            setBottomSheetCallback(object : PanelBottomSheetCallback(panelsStateRepository, PanelType.RENTAL_STATION) {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The sheet's visibility is only corrected at an offset of zero or less, so a
                    // sheet hidden by the flag stays visible while the panel is above that
                    // position.
                    if (slideOffset <= 0f) {
                        viewBinding.rentalStationPanelBottomSheet.visibility =
                            if (shouldShowBottomSheet) View.VISIBLE else View.GONE
                    }
                }
            })
        }
        viewBinding.loginButton.setOnClickListenerWithDelay {
            context.startActivity(LoginWebviewActivity.createIntent(context))
        }
        // Starts with the sheet counted as shown, so the first peek height includes whatever
        // height the sheet has at this point.
        rentalStationBottomSheetVisibility(true)
    }

    override fun updateState(state: RentalStationState) {
        // Every state re-enables the date picker buttons first; showTncsError disables them again,
        // so it must run after this line.
        viewBinding.datePicker.setButtonsEnabled(true)
        // Passing false does not set the sheet to GONE here; it lowers the peek height to the
        // initial value and leaves the hiding to the slide callback.
        rentalStationBottomSheetVisibility(
            state is RentalStationState.StationPanel.WithTncsError || state is RentalStationState.CarsAvailability
        )
        when (state) {
            RentalStationState.Hidden -> hideStationPanel()
            is RentalStationState.StationPanel -> showStationPanel(state)
            is Loading -> showLoadingState()
            is RentalStationState.CarsAvailability -> showCarsAvailabilityView(state.availability)
            is DatesReset -> resetDateSelection()
            is Unknown -> {
                // nop
            }
        }
    }

    override fun onStart() {
        // The lifecycle dispatcher registered in init calls this and onStop, keeping the presenter
        // attached only between them.
        rentalStationPresenter.attach(this)
    }

    override fun onStop() {
        rentalStationPresenter.detach()
    }

    /**
     * Only a result code of 2 triggers a refresh; any other code leaves the current state
     * untouched.
     */
    internal fun handleBookingVehicleResult(resultCode: Int) {
        if (resultCode == 2) {
            rentalStationPresenter.refresh()
        }
    }

    private fun hideStationPanel() {
        analytics.trackAction("station_panel_closed")
        hide()
    }

    private fun showStationPanel(state: RentalStationState.StationPanel) {
        analytics.trackAction("station_panel_opened")

        viewBinding.datePicker.refreshTimeSuggestions(state.timeSuggestions)
        // The listener is replaced on every StationPanel state, so the details screen opens for
        // the station from the latest state.
        viewBinding.stationInfoCard.setOnClickListenerWithDelay {
            context.startActivity(RentalStationDetailsActivity.createIntent(context, state.station))
        }

        // Collapses the panel each time a station is shown.
        collapse()

        // Destructuring takes the first two components of RentalStation by position, so the order
        // of its properties decides what appears as name and address.
        val (name, address) = state.station
        viewBinding.stationNameView.text = name
        viewBinding.stationAddressView.text = address

        // A StationPanel that is neither WithDates nor WithTncsError only updates the suggestions,
        // card listener and texts.
        if (state is RentalStationState.StationPanel.WithDates) {
            setUpDatePicker(state.station)
        } else if (state is RentalStationState.StationPanel.WithTncsError) {
            showTncsError(state.legalEntity)
        }
    }

    private fun setUpDatePicker(station: RentalStation) {
        viewBinding.datePicker.isVisible = true
        // The selection callback captures this station; a later WithDates state installs a new
        // callback for its own station.
        viewBinding.datePicker.onStartEndDatesSelected { dateStart, dateEnd ->
            rentalStationPresenter.search(station.stationId, station.locationId, dateStart, dateEnd)
        }
    }

    private fun showCarsAvailabilityView(availability: StationAvailability) {
        // Any availability outside these four cases leaves the panel unchanged.
        if (availability is StationAvailability.Available) {
            setUpAvailableCarsButton(availability)
        } else if (availability == StationAvailability.NoCars) {
            showNoCarsAvailableMessage()
        } else if (availability is StationAvailability.TimeTravelError) {
            showTimeTravelErrorMessage(availability)
        } else if (availability is StationAvailability.BookingError) {
            showErrorButton(availability)
        }
    }

    private fun showNoCarsAvailableMessage() {
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(
            SheetMessage(R.string.station_panel_no_available_cars_card_headline, R.string.station_panel_no_available_cars_card_description, AlertType.YELLOW_ALERT)
        )
    }

    private fun setUpAvailableCarsButton(availabilityState: StationAvailability.Available) {
        viewBinding.datePicker.isVisible = true
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(
            SheetAction(R.string.station_panel_book_car_button_text) {
                analytics.trackAction("station_booking_webview_opened")
                stationWebviewLauncher.launch(BookStationCarWebView.createIntent(context, availabilityState.request))
                rentalStationBottomSheetVisibility(false)
            }
        )
    }

    private fun showTncsError(legalEntity: LegalEntity) {
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(
            SheetMessage(
                R.string.rental_station_panel_tncs_update_required_card_headline,
                R.string.rental_station_panel_tncs_update_required_card_description,
                AlertType.RED_ALERT
            ) {
                // Tapping the message asks the presenter to accept the terms for this legal
                // entity.
                rentalStationPresenter.acceptTncs(legalEntity)
            }
        )
        // The buttons stay disabled until the next state arrives, because updateState re-enables
        // them on entry.
        viewBinding.datePicker.setButtonsEnabled(false)
    }

    private fun showErrorButton(availabilityState: StationAvailability.BookingError) {
        val request = availabilityState.request
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(
            SheetError(R.string.station_panel_booking_error_button_text) {
                // The retry repeats the failed search with the station, location and dates carried
                // in the error's request.
                rentalStationPresenter.search(
                    request.stationId,
                    request.locationId,
                    request.fromDate,
                    request.toDate
                )
            }
        )
    }

    /**
     * Maps the three known time errors to description strings; any other TimeTravelError gives
     * null.
     */
    private fun checkTimeError(timeTravelError: StationAvailability.TimeTravelError): Int? {
        return when (timeTravelError) {
            StationAvailability.TimeTravelError.TooEarly -> R.string.home_date_picker_tooearly_description
            StationAvailability.TimeTravelError.TooLate -> R.string.home_date_picker_toolate_description
            StationAvailability.TimeTravelError.Conflict -> R.string.home_date_picker_conflict_description
            else -> null
        }
    }

    private fun showTimeTravelErrorMessage(errorState: StationAvailability.TimeTravelError) {
        // The picker is marked red even when no message follows.
        viewBinding.datePicker.setUpDatePickerRed(errorState)

        // With a null description the method returns here, so the sheet keeps its previous
        // content.
        val description: Int = checkTimeError(errorState) ?: return
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(
            SheetMessage(R.string.rental_station_panel_timeerror_card_headline, description, AlertType.RED_ALERT)
        )
    }

    private fun resetDateSelection() {
        viewBinding.datePicker.resetView()
    }

    private fun showLoadingState() {
        viewBinding.datePicker.isVisible = true
        viewBinding.rentalStationPanelBottomSheet.updateBottomSheet(SheetLoading)
    }

    /**
     * Reports that this panel cannot be expanded.
     */
    override fun canExpand(): Boolean = false

    private fun rentalStationBottomSheetVisibility(shouldShowBottomSheet: Boolean) {
        // Worked example: with an initial peek height P and a sheet 120 px tall, showing gives P +
        // 120 and hiding gives P. If the sheet has not been laid out yet, its height is 0, so
        // showing also gives P.
        val initialPeekHeight = context.resources.getDimensionPixelSize(R.dimen.station_panel_initial_peek_height)
        this.shouldShowBottomSheet = shouldShowBottomSheet
        var finalPeekHeight = initialPeekHeight
        if (shouldShowBottomSheet) {
            finalPeekHeight = initialPeekHeight + viewBinding.rentalStationPanelBottomSheet.height
            viewBinding.rentalStationPanelBottomSheet.visibility = View.VISIBLE
        }
        // Each call posts its own update, so several quick calls apply in order and the last one
        // wins after the delay; the change is animated.
        mainHandler.postDelayed(
            {
                MarginBottomSheetBehavior.from(this@RentalStationPanel)
                    .setPeekHeight(finalPeekHeight, true)
            },
            SHEET_BEHAVIOR_DELAY_MS
        )
    }
}
