package map.panel.ui.altaVan.ui.datePicker

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.DatePickerPanelBinding
import app.config.PickerPresenter
import feature.map.panel.MapPanelResources
import framework.action.PresenterView
import inflation.layoutInflater
import injectable.InjectableMarker
import injection.membersInjector
import javax.inject.Inject
import lifecycle.LifecycleCallbacks
import lifecycle.bindToLifecycle
import map.panel.ui.altaVan.domain.QueryDateTime
import map.panel.ui.altaVan.domain.RentalStationDatePickerState
import navigation2.Navigator2
import org.threeten.bp.ZonedDateTime
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

class RentalStationDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PresenterView<RentalStationDatePickerState, QueryDateTime>, LifecycleCallbacks {

    @Inject
    lateinit var presenter: DatePickerPresenter

    @Inject
    lateinit var screenFlow: Navigator2

    @Inject
    lateinit var dateTimeSelection: PickerPresenter

    private var adapter = DatePickerCarouselAdapter()
    /**
     * The binding is built during construction, so injection runs here before the presenter is
     * read below; in the layout editor the presenter stays uninitialised and the click wiring
     * would fail.
     */
    private val viewBinding: DatePickerPanelBinding = DatePickerPanelBinding.inflate(context.layoutInflater, this, true).apply {

        // Field injection is skipped in the layout editor.
        if (!isInEditMode) {
            membersInjector(this@RentalStationDatePicker, RentalStationDatePicker::class.java, this@RentalStationDatePicker, InjectableMarker::class.java)
            bindToLifecycle(this@RentalStationDatePicker)
        }

        dateCarousel.adapter = adapter
        titleText.setText(MapPanelResources.string.date_picker_title_start)
        planningSubtitle.setText(MapPanelResources.string.date_picker_planning_subtitle)
        planningSubtitle.isVisible = true
        endDateEditText.setLabel(MapPanelResources.string.date_picker_end_label)
        startDateEditText.setLabel(MapPanelResources.string.date_picker_start_label)

        // Listeners call the presenter, which only reports back to this view between onStart and
        // onStop.
        with(presenter) {
            adapter.onPrefilledDateClick = { position, preset ->
                onPresetSelected(preset, position)
            }
            adapter.onSelectStartDateManually = {
                onStartDateClicked()
            }

            returnDateButton.setThrottledOnClickListener { onEndDateClicked() }
            startDateEditText.setThrottledOnClickListener { onStartDateClicked() }
            endDateEditText.setThrottledOnClickListener { onEndDateClicked() }
        }
    }

    private fun selectEndDate(action: QueryDateTime.QueryEndDateTime) {
        val spec = PickerPresenter.PickerSpec(
            minuteIntervals = MINUTE_INTERVALS,
            presetTime = action.presetDate,
            minDateLimit = PickerPresenter.DateLimit(
                firstSelectableDate = action.minDateTime,
                errorMessage = context.getString(MapPanelResources.string.date_picker_end_date_min_error, action.minDurationMinutes.toString())
            )
        )
        dateTimeSelection.showDatePicker(spec, presenter::onEndDateSelected)
    }

    private fun selectStartDate(action: QueryDateTime.QueryStartDateTime) {
        val spec = PickerPresenter.PickerSpec(
            minuteIntervals = MINUTE_INTERVALS,
            presetTime = action.presetDate,
            minDateLimit = PickerPresenter.DateLimit(
                firstSelectableDate = action.minDateTime,
                errorMessage = context.getString(MapPanelResources.string.date_picker_start_date_min_error)
            )
        )
        dateTimeSelection.showDatePicker(spec, presenter::onStartDateSelected)
    }

    private fun showIncompleteAccount() {
        // Only one incomplete-account dialog is shown at a time; repeated QueryNone actions are
        // ignored until it is dismissed.
        if (incompleteAccountDialog != null) return
        incompleteAccountDialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setTitle(MapPanelResources.string.account_not_fully_set_title)
            .setMessage(MapPanelResources.string.account_not_fully_set_message)
            .setPositiveButton(MapPanelResources.string.account_not_fully_set_action) { _, _ ->
                screenFlow.launch(navigation2.Navigator2.Destination.CompleteAccount)
            }
            .setNegativeButton(MapPanelResources.string.account_not_fully_set_cancel)
            .setOnDismissListener { incompleteAccountDialog = null }
            .show()
    }

    /**
     * Declared after the init block but only read from callbacks, so it is initialised before
     * first use.
     */
    private var incompleteAccountDialog: Dialog? = null

    internal var onDateSelectedListener: (startDate: ZonedDateTime?, endDate: ZonedDateTime?) -> Unit = { _, _ -> }

    override fun onStart() = presenter.start(this)

    override fun onStop() = presenter.stop()

    /**
     * Every state update first reports the dates to the listener, even when they have not changed.
     */
    private fun update(state: RentalStationDatePickerState) {
        viewBinding.apply {
            updateListener(state)

            dateCarousel.isVisible = stageOf(state) == Stage.Carousel

            endDateEditText.isVisible = stageOf(state) == Stage.GotBoth
            endDateEditText.setErrorBackground(!state.endDateValid)
            // With no end date the field still shows a time, the current one, but it is hidden
            // unless both dates are set.
            endDateEditText.setTimeText(state.endDate ?: ZonedDateTime.now())
            planningSubtitle.isVisible = stageOf(state) == Stage.Carousel
            returnDateButton.isVisible = stageOf(state) == Stage.GotStart
            selectedDate.isVisible = stageOf(state) != Stage.Carousel
            startDateEditText.isVisible = stageOf(state) != Stage.Carousel
            startDateEditText.setErrorBackground(!state.startDateValid)
            startDateEditText.setTimeText(state.startDate ?: ZonedDateTime.now())

            titleText.setText(
                when (stageOf(state)) {
                    Stage.Carousel -> MapPanelResources.string.date_picker_title_start
                    Stage.GotStart -> MapPanelResources.string.date_picker_title_end
                    Stage.GotBoth -> MapPanelResources.string.date_picker_title_summary
                }
            )
        }
    }

    private fun updateListener(state: RentalStationDatePickerState) {
        // Dates flagged invalid are reported as null, so the listener never receives a date the
        // view marks with an error background.
        val startDate = if (state.startDateValid) state.startDate else null
        val endDate = if (state.endDateValid) state.endDate else null

        onDateSelectedListener.invoke(startDate, endDate)
    }

    /**
     * QueryNone means no picker is opened; the user is asked to complete the account instead.
     */
    override fun executeAction(action: QueryDateTime) = when (action) {
        is QueryDateTime.QueryStartDateTime -> selectStartDate(action)
        is QueryDateTime.QueryEndDateTime -> selectEndDate(action)
        is QueryDateTime.QueryNone -> showIncompleteAccount()
    }

    override fun updateState(state: RentalStationDatePickerState) = update(state)

    fun reset() {
        presenter.reset()
    }

    fun setButtonsEnabled(setEnabled: Boolean) {
        adapter.setPickDateEnabled(setEnabled)
    }

    fun refreshTimeSuggestions(inTheSameTimeZone: Boolean) {
        adapter.updateTimeSlots(inTheSameTimeZone)
    }

    /**
     * Passing null is forwarded unchanged to the presenter.
     */
    fun setMinimalRentDurationMinutes(it: Long?) {
        presenter.setMinimalRentDuration(it)
    }

    private enum class Stage { Carousel, GotStart, GotBoth }

    companion object {
        /**
         * Picker times step in quarter hours, for example 10:00, 10:15, 10:30.
         */
        private const val MINUTE_INTERVALS = 15

        // Which step of the date selection is shown, from the dates picked so far.
        private fun stageOf(state: RentalStationDatePickerState) = when {
            // An end date without a start date still counts as Carousel, since the start is
            // checked in both branches.
            state.startDate != null && state.endDate != null -> Stage.GotBoth
            state.startDate != null -> Stage.GotStart
            else -> Stage.Carousel
        }
    }
}
