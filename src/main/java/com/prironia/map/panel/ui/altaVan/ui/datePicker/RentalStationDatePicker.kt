/*
 * A compound view that guides the user through choosing a rental start time and end time. It first
 * shows a carousel of suggested start times. Picking a suggestion, or picking a time in a dialog,
 * hides the carousel and shows the chosen start field with a return-date button, and that button's
 * dialog fills the end field. The chosen times live in startDate and endDate, and each selection
 * reports both of them to the callback given to onStartEndDatesSelected, which is where every
 * click handler gets wired. resetView restores the carousel state and clears both times, while
 * setUpDatePickerRed marks fields from a validator result.
 */
package com.prironia.map.panel.ui.altaVan.ui.datePicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.RentalStationDatePickerBinding
import sysalio.velbetia.sdk.datetimepicker.DateTimePickerDialog
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.viewextensions.setOnDebouncedClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.utils.view.contextOf
import sysalio.velbetia.sdk.validation.RentalTimeValidator
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class RentalStationDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = DatePickerCarouselAdapter()
    private val viewBinding = RentalStationDatePickerBinding.inflate(context.layoutInflater, this, true)
    /**
     * Both times are null until chosen and go back to null in resetView, so the callback can
     * receive a start time with a null end time.
     */
    private var startDate: ZonedDateTime? = null
    private var endDate: ZonedDateTime? = null

    @Inject
    lateinit var analytics: Analytics

    init {
        if (!isInEditMode) {
            // Injection is skipped in the layout editor preview, so analytics is only set when the
            // view runs in the app.
            Injector.provideAppComponent.componentOf(this).inject(this)
        }

        viewBinding.dateCarousel.adapter = adapter
        viewBinding.planningTitle.setText(R.string.altaVan_whenDoYouNeedTheCar_title)
        viewBinding.planningSubtitle.setText(R.string.altaVan_bookUpTo15Days_message)
        viewBinding.planningSubtitle.isVisible = true
    }

    private fun showStartText() {
        viewBinding.planningTitle.setText(R.string.altaVan_startTime_title)
        viewBinding.planningSubtitle.isVisible = false
    }

    private fun showDatesTextHeader() {
        viewBinding.planningTitle.setText(R.string.stationBaseRental_bookingTime_title)
        viewBinding.planningSubtitle.isVisible = false
    }

    /**
     * Stores the start time and swaps the carousel for the selected-date area.
     */
    private fun showStartTimeEditText(startDate: ZonedDateTime) = with(viewBinding) {
        this@RentalStationDatePicker.startDate = startDate

        selectedDate.isVisible = true
        dateCarousel.isVisible = false

        startDateEditText.setLabel(R.string.altaVan_startTime_label)
        startDateEditText.setTimeText(startDate)

        // The return button appears only while the end field is GONE, meaning no end time has been
        // shown yet. After an end time is set, changing the start leaves the button hidden.
        if (endDateEditText.visibility == View.GONE) {
            returnDateButton.isVisible = true
        }
    }

    /**
     * Showing the end field hides the return button, so an end time can then be changed only by
     * tapping the end field.
     */
    private fun showEndTimeEditText(endDate: ZonedDateTime) = with(viewBinding) {
        this@RentalStationDatePicker.endDate = endDate
        endDateEditText.isVisible = true
        returnDateButton.isVisible = false

        endDateEditText.setLabel(R.string.altaVan_endTime_label)
        endDateEditText.setTimeText(endDate)
    }

    private fun selectStartDate(onDateSelected: (startDate: ZonedDateTime?, endDate: ZonedDateTime?) -> Unit) {
        DateTimePickerDialog(
            context = context,
            minuteInterval = MINUTE_INTERVALS
        ).show { fromDate ->
            showStartTimeEditText(fromDate)
            // Reports the stored fields rather than just fromDate, so the callback also receives
            // any end time chosen earlier.
            onDateSelected(startDate, endDate)
        }
    }

    private fun selectEndDate(onDateSelected: (startDate: ZonedDateTime?, endDate: ZonedDateTime?) -> Unit) {
        DateTimePickerDialog(
            context = context,
            minuteInterval = MINUTE_INTERVALS
        ).show { toDate ->
            showEndTimeEditText(toDate)
            onDateSelected(startDate, endDate)
        }
    }

    fun onStartEndDatesSelected(
        onDateSelected: (startDate: ZonedDateTime?, endDate: ZonedDateTime?) -> Unit
    ) {
        // This local copy shadows the property; the listeners below use it.
        val viewBinding = viewBinding
        // A suggested time counts as the start time. The adapter supplies the tapped button's id
        // for analytics.
        adapter.setOnSelectPrefilledDate { buttonId, date ->
            showStartText()
            trackButtonClick(buttonId)
            showStartTimeEditText(date)
            onDateSelected(this@RentalStationDatePicker.startDate, endDate)
        }

        adapter.setOnSelectStartDateManually {
            analytics.trackAction("station_start_time_chosen")
            showStartText()
            selectStartDate(onDateSelected)
        }

        // The header changes as soon as the dialog opens, before the user picks a time.
        viewBinding.returnDateButton.setOnDebouncedClickListener {
            analytics.trackAction("station_end_time_chosen")
            selectEndDate(onDateSelected)
            showDatesTextHeader()
        }

        viewBinding.startDateEditText.setOnDebouncedClickListener {
            showStartText()
            selectStartDate(onDateSelected)
        }

        viewBinding.endDateEditText.setOnDebouncedClickListener {
            selectEndDate(onDateSelected)
            showDatesTextHeader()
        }
    }

    private fun trackButtonClick(buttonId: Int) {
        // Maps the suggestion button id to an event. For example, id 3 gives the quick3 event, and
        // any id outside 1 to 4 gives the unknown-time event.
        val event = when (buttonId) {
            TIME_SLOT_BUTTON_1 -> "station_start_time_quick1_click"
            TIME_SLOT_BUTTON_2 -> "station_start_time_quick2_click"
            TIME_SLOT_BUTTON_3 -> "station_start_time_quick3_click"
            TIME_SLOT_BUTTON_4 -> "station_start_time_quick4_click"
            else -> "station_start_time_unknown_time"
        }
        analytics.trackAction(event)
    }

    /**
     * Forwards the flag to the adapter's refreshDates.
     */
    fun refreshTimeSuggestions(enabled: Boolean) {
        adapter.refreshDates(enabled)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        adapter.setPickDateEnabled(enabled)
    }

    /**
     * Each error marks only the affected field or fields and tracks one event per field.
     */
    fun setUpDatePickerRed(timeError: RentalTimeValidator.TimeError) {
        with(viewBinding) {
            when (timeError) {
                RentalTimeValidator.TimeError.NoError -> {
                    // nothing to highlight
                    }
                RentalTimeValidator.TimeError.StartTimeInPast -> {
                    analytics.trackAction("station_starttime_past_error")
                    startDateEditText.setUpError()
                }
                RentalTimeValidator.TimeError.EndTimeInPast -> {
                    analytics.trackAction("station_endtime_past_error")
                    endDateEditText.setUpError()
                }
                RentalTimeValidator.TimeError.BothTimesInPast -> {
                    analytics.trackAction("station_endtime_past_error",)
                    analytics.trackAction("station_starttime_past_error",)
                    startDateEditText.setUpError()
                    endDateEditText.setUpError()
                }
            }
        }
    }

    /**
     * Returns the view to its first state, with the carousel, subtitle and return button visible,
     * both fields hidden and both times cleared.
     */
    fun resetView() = with(viewBinding) {
        dateCarousel.isVisible = true
        selectedDate.isVisible = false
        endDateEditText.isVisible = false
        returnDateButton.isVisible = true

        planningSubtitle.isVisible = true

        startDate = null
        endDate = null

        planningTitle.text = contextOf().getString(R.string.altaVan_whenDoYouNeedTheCar_title)
    }

    private companion object {
        const val TIME_SLOT_BUTTON_1 = 1
        const val TIME_SLOT_BUTTON_2 = 2
        const val TIME_SLOT_BUTTON_3 = 3
        const val TIME_SLOT_BUTTON_4 = 4
        /**
         * Minute step that both time dialogs offer.
         */
        const val MINUTE_INTERVALS = 15
    }
}
