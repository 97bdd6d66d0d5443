/*
 * Shows a panel for choosing a rental start and end date: a carousel of preset slots first, then
 * start and end date rows. While it is being built, the panel injects its fields, registers for
 * lifecycle callbacks and wires clicks to DatePickerPresenter. Between onStart and onStop the
 * presenter pushes states into updateState, which picks the visible widgets by stage. It also
 * pushes actions into executeAction, which opens the date-time picker or an incomplete-account
 * dialog. Picked dates go back through the presenter, and onDateSelectedListener reports only the
 * dates the state marks valid.
 */
package map.panel.ui.altaVan.ui.datePicker

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding.DatePickerPanelBinding
import app.config.PickerPresenter
import feature.map.panel.R
import framework.action.PresenterView
import extensions.layoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder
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

    /**
     * Declared before viewBinding because the binding's initializer reads adapter, and property
     * initializers run in declaration order.
     */
    private var adapter = DatePickerCarouselAdapter()
    private val viewBinding: DatePickerPanelBinding = DatePickerPanelBinding.inflate(context.layoutInflater, this, true).apply {

        // Field injection is skipped in the layout editor.
        if (!isInEditMode) {
            // Must run before with(presenter) below, which reads the lateinit presenter field.
            AnvilInjectorHolder.injector(this@RentalStationDatePicker, RentalStationDatePicker::class.java, this@RentalStationDatePicker, InjectableMarker::class.java)
            // Registers this view as its own LifecycleCallbacks, so onStart and onStop below start
            // and stop the presenter.
            LifecycleBinder.bind(this@RentalStationDatePicker, this@RentalStationDatePicker)
        }

        list.adapter = adapter
        titleText.setText(R.string.date_picker_title_start)
        subtitleText.setText(R.string.date_picker_planning_subtitle)
        subtitleText.isVisible = true
        endDate.setLabel(R.string.date_picker_end_label)
        startDate.setLabel(R.string.date_picker_start_label)

        with(presenter) {
            // The adapter gives position first, while onPresetSelected takes the date first, so
            // the lambda swaps them.
            adapter.setOnSelectPrefilledDate { position, preset ->
                onPresetSelected(preset, position)
            }
            adapter.setOnSelectStartDateManually {
                onStartDateClicked()
            }

            actionButton.setThrottledOnClickListener { onEndDateClicked() }
            startDate.setThrottledOnClickListener { onStartDateClicked() }
            endDate.setThrottledOnClickListener { onEndDateClicked() }
        }
    }

    /**
     * The picker opens at the preset date in 15-minute steps. The minimum carries a hint built
     * from the minimum duration, so a value of 60 is formatted into the message as "60".
     */
    private fun selectEndDate(action: QueryDateTime.QueryEndDateTime) {
        val spec = PickerPresenter.Spec(
            minuteInterval = MINUTE_INTERVALS,
            initial = action.presetDate,
            minimum = PickerPresenter.Limit(
                limit = action.minDateTime,
                hint = context.getString(R.string.date_picker_end_date_min_error, action.minDurationMinutes.toString())
            )
        )
        dateTimeSelection.showDatePicker(spec, presenter::onEndDateSelected)
    }

    /**
     * Same picker setup as selectEndDate, but with a fixed hint and the result sent to
     * onStartDateSelected.
     */
    private fun selectStartDate(action: QueryDateTime.QueryStartDateTime) {
        val spec = PickerPresenter.Spec(
            minuteInterval = MINUTE_INTERVALS,
            initial = action.presetDate,
            minimum = PickerPresenter.Limit(
                limit = action.minDateTime,
                hint = context.getString(R.string.date_picker_start_date_min_error)
            )
        )
        dateTimeSelection.showDatePicker(spec, presenter::onStartDateSelected)
    }

    private fun showIncompleteAccount() {
        // Skips showing the dialog while one is already on screen. The dismiss listener clears the
        // reference, so a later QueryNone can show it again.
        if (incompleteAccountDialog != null) return
        incompleteAccountDialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.account_not_fully_set_title)
            .setMessageRes(R.string.account_not_fully_set_message)
            .setPositiveButton(R.string.account_not_fully_set_action) { _, _ ->
                screenFlow.launch(Navigator2.Destination.CompleteAccount)
            }
            .setNegativeButton(R.string.account_not_fully_set_cancel)
            .show()
            .apply { setOnDismissListener { incompleteAccountDialog = null } }
    }

    private var incompleteAccountDialog: Dialog? = null

    /**
     * A no-op by default. It is called on every state update, with null in place of any date that
     * is missing or invalid.
     */
    internal var onDateSelectedListener: (startDate: ZonedDateTime?, endDate: ZonedDateTime?) -> Unit = { _, _ -> }

    override fun onStart() = presenter.start(this)

    override fun onStop() = presenter.stop()

    /**
     * For example, a state with a start date but no end date is GotStart. That hides the carousel,
     * subtitle and end row, shows the frame, start row and action button, and sets the end-date
     * title.
     */
    private fun update(state: RentalStationDatePickerState) {
        viewBinding.apply {
            updateListener(state)

            list.isVisible = stageOf(state) == Stage.Carousel

            endDate.isVisible = stageOf(state) == Stage.GotBoth
            endDate.setErrorBackground(!state.endDateValid)
            // A missing date is shown as the current time. In practice the end row is visible only
            // in GotBoth, where the end date is set.
            endDate.setTimeText(state.endDate ?: ZonedDateTime.now())
            subtitleText.isVisible = stageOf(state) == Stage.Carousel
            actionButton.isVisible = stageOf(state) == Stage.GotStart
            frame.isVisible = stageOf(state) != Stage.Carousel
            startDate.isVisible = stageOf(state) != Stage.Carousel
            startDate.setErrorBackground(!state.startDateValid)
            startDate.setTimeText(state.startDate ?: ZonedDateTime.now())

            titleText.setText(
                when (stageOf(state)) {
                    Stage.Carousel -> R.string.date_picker_title_start
                    Stage.GotStart -> R.string.date_picker_title_end
                    Stage.GotBoth -> R.string.date_picker_title_summary
                }
            )
        }
    }

    private fun updateListener(state: RentalStationDatePickerState) {
        // A start date set with startDateValid false is reported as null.
        val startDate = if (state.startDateValid) state.startDate else null
        val endDate = if (state.endDateValid) state.endDate else null

        onDateSelectedListener.invoke(startDate, endDate)
    }

    /**
     * This is an expression body with no else, so adding a QueryDateTime subtype stops compilation
     * until a branch is added here.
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

    fun setMinimalRentDurationMinutes(it: Long?) {
        presenter.setMinimalRentDuration(it)
    }

    /**
     * The three display steps that stageOf derives from the dates present in the state.
     */
    private enum class Stage { Carousel, GotStart, GotBoth }

    companion object {
        private const val MINUTE_INTERVALS = 15

        // Which step of the date selection is shown, from the dates picked so far.
        private fun stageOf(state: RentalStationDatePickerState) = when {
            // Validity is ignored here. A state with both dates set but endDateValid false is
            // still GotBoth, and the error shows only as the row's error background.
            state.startDate != null && state.endDate != null -> Stage.GotBoth
            state.startDate != null -> Stage.GotStart
            else -> Stage.Carousel
        }
    }
}
