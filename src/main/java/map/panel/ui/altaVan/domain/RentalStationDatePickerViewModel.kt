/*
 * Keeps the rental date picker's state as a reducer over user events merged with
 * account-notification updates, and emits one-off date queries as effects. The public on* methods
 * push DatePickerEvents into the changes relay, and state scans them through reduce, which emits
 * an effect from the previous state and then applies the change. The earliest start is always five
 * minutes after the injected clock, and bufferMinutes, mutable and set by setDurationMinutes, is
 * the minimum span. Each subscriber to state runs its own scan, so reduce, effects and analytics
 * run once per subscriber.
 */
package map.panel.ui.altaVan.domain

import account.notifications.data.AccountNotification
import account.notifications.dto.AccountNotificationType
import com.jakewharton.rxrelay3.PublishRelay
import app.config.AccountNotificationSource
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.TimelineOpened
import app.config.AnalyticsTracker.AnalyticsEvent.ToggleFavorite
import app.config.AnalyticsTracker.AnalyticsEvent.TripSummaryOpened
import app.config.AnalyticsTracker.AnalyticsEvent.UnlockConfirmed
import app.config.AnalyticsTracker.AnalyticsEvent.UpdateDismissed
import app.config.AnalyticsTracker.AnalyticsEvent.UploadStarted
import app.config.AnalyticsTracker.AnalyticsEvent.UsageTracked
import app.config.AnalyticsTracker.AnalyticsEvent.VehicleAdded
import app.config.AnalyticsTracker.AnalyticsEvent.VehicleRemoved
import io.reactivex.rxjava3.core.Observable
import map.panel.ui.altaVan.domain.DatePickerEvent.Account
import map.panel.ui.altaVan.domain.DatePickerEvent.CancelEvent
import map.panel.ui.altaVan.domain.DatePickerEvent.ConfirmEvent
import map.panel.ui.altaVan.domain.DatePickerEvent.EndDate
import map.panel.ui.altaVan.domain.DatePickerEvent.PreselectStartDate
import map.panel.ui.altaVan.domain.DatePickerEvent.ResetEvent
import map.panel.ui.altaVan.domain.DatePickerEvent.StartDate
import map.panel.ui.altaVan.domain.QueryDateTime.QueryEndDateTime
import map.panel.ui.altaVan.domain.QueryDateTime.QueryNone
import map.panel.ui.altaVan.domain.QueryDateTime.QueryStartDateTime
import org.threeten.bp.ZonedDateTime

class RentalStationDatePickerViewModel(
    accountNotificationsProvider: AccountNotificationSource,
    private val analytics: AnalyticsTracker,
    private val now: () -> ZonedDateTime,
) {

    /**
     * Uses the system clock; the primary constructor accepts any clock, so time can be supplied
     * directly.
     */
    constructor(
        accountNotificationsProvider: AccountNotificationSource,
        analytics: AnalyticsTracker,
    ) : this(accountNotificationsProvider, analytics, ZonedDateTime::now)

    /**
     * A PublishRelay keeps nothing, so effects emitted while effects has no subscriber are lost.
     */
    private val effectsRelay = PublishRelay.create<QueryDateTime>()
    val effects: Observable<QueryDateTime> = effectsRelay
    /**
     * Minimum rental length in minutes. It is read on each reduce, so a change affects only later
     * validations and queries.
     */
    private var bufferMinutes: Long = 30

    private val changes = PublishRelay.create<DatePickerEvent>()

    /**
     * Starts from a default state, and distinctUntilChanged drops any reduced state equal to the
     * previous one.
     */
    val state: Observable<RentalStationDatePickerState> =
        changes.mergeWith(notificationChanges(accountNotificationsProvider))
            .scan(RentalStationDatePickerState()) { previous, change ->
                reduce(previous, change)
            }
            .distinctUntilChanged()

    private fun getEarliestStart(): ZonedDateTime = now().plusMinutes(5)

    fun onDateSelected(date: ZonedDateTime) {
        changes.accept(EndDate(date))
    }

    fun onSlotSelected(date: ZonedDateTime, position: Int) {
        changes.accept(PreselectStartDate(date))
        trackPosition(position)
    }

    fun onReturnDateSelected(date: ZonedDateTime) {
        changes.accept(StartDate(date))
    }

    fun onResetClick() {
        changes.accept(ResetEvent)
        analytics.trackEvents(TimelineOpened)
    }

    fun onContinueClick() {
        changes.accept(ConfirmEvent)
        analytics.trackEvents(TripSummaryOpened)
    }

    fun onReset() {
        changes.accept(CancelEvent)
    }

    /**
     * A null duration restores the 30-minute default.
     */
    fun setDurationMinutes(durationMinutes: Long?) {
        bufferMinutes = durationMinutes ?: 30
    }

    private fun isValidRange(
        state: RentalStationDatePickerState,
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
    ): Boolean =
        if (startDate != null && endDate != null) {
            // Only the nullity of startDate is checked here; the effective start is clamped. For
            // example, with a start of 10:00, a clamped start of 10:20 and a buffer of 30, the end
            // must be at or after 10:50.
            val minimumEnd: ZonedDateTime = getStartDate(state).plusMinutes(bufferMinutes)
            !endDate.isBefore(minimumEnd)
        } else {
            false
        }

    /**
     * Blocking when any notification type is in BLOCKING_NOTIFICATION_TYPES; intersect yields a
     * set, so duplicate types change nothing.
     */
    private fun hasBlockingNotifications(
        notifications: List<AccountNotification>,
    ): Boolean = notifications
        .map { it.type }
        .intersect(BLOCKING_NOTIFICATION_TYPES)
        .isNotEmpty()

    private fun notificationChanges(
        accountNotificationsProvider: AccountNotificationSource,
    ): Observable<Account> = accountNotificationsProvider
        .observe()
        .map { notifications ->
            Account(hasBlockingNotifications(notifications))
        }

    /**
     * A start is valid only strictly after now plus five minutes, so an equal start or a null
     * start is invalid.
     */
    private fun recalculate(state: RentalStationDatePickerState): RentalStationDatePickerState =
        state.copy(
            startDateValid = state.startDate?.isAfter(getEarliestStart()) ?: false,
            endDateValid = isValidRange(state, state.startDate, state.endDate),
        )

    /**
     * While the account is incomplete, only events whose isTerminal is true produce QueryNone, and
     * all others produce nothing. The state passed in is the one from before the event is applied.
     */
    private fun emitEffect(state: RentalStationDatePickerState, event: DatePickerEvent) {
        if (state.accountIncomplete) {
            if (event.isTerminal()) {
                effectsRelay.accept(QueryNone)
            }
            return
        }
        // Only ResetEvent and ConfirmEvent produce a query; the null from the other branches
        // returns early.
        val queryDateTime: QueryDateTime = when (event) {
            CancelEvent, is EndDate, is PreselectStartDate, is StartDate, is Account -> null
            // Reset asks for an end date, with the preset and minimum derived from the clamped
            // start plus bufferMinutes.
            ResetEvent -> QueryEndDateTime(
                presetDate = computeEndDate(state),
                minDateTime = getStartDate(state).plusMinutes(bufferMinutes),
                minDurationMinutes = bufferMinutes,
            )
            // Confirm asks for a start date, with its minimum at the earliest start.
            ConfirmEvent -> QueryStartDateTime(
                presetDate = getStartDate(state),
                minDateTime = getEarliestStart()
            )
        } ?: return
        effectsRelay.accept(queryDateTime)
    }

    /**
     * A missing start, or one before now plus five minutes, becomes now plus five minutes.
     */
    private fun getStartDate(state: RentalStationDatePickerState): ZonedDateTime =
        state.startDate?.takeIf { it.isBefore(getEarliestStart()).not() } ?: getEarliestStart()

    /**
     * For example, with a clamped start of 12:00 and a buffer of 30, an end of 12:10 becomes
     * 12:30, while an end of 13:00 stays.
     */
    private fun computeEndDate(state: RentalStationDatePickerState): ZonedDateTime {
        val earliestEndDate: ZonedDateTime = getStartDate(state).plusMinutes(bufferMinutes)
        return state.endDate?.takeIf { it.isBefore(earliestEndDate).not() } ?: earliestEndDate
    }

    private fun applyChange(
        state: RentalStationDatePickerState,
        change: DatePickerEvent,
    ): RentalStationDatePickerState {
        // CancelEvent replaces the whole state with defaults, accountIncomplete included.
        // PreselectStartDate is ignored while the account is incomplete, but StartDate is not.
        val newState = when (change) {
            CancelEvent -> RentalStationDatePickerState()
            ConfirmEvent, ResetEvent -> state
            is Account -> state.copy(accountIncomplete = change.incomplete)
            is EndDate -> state.copy(endDate = change.date).let(::recalculate)
            is PreselectStartDate -> if (state.accountIncomplete) {
                state
            } else {
                state.copy(startDate = change.date).let(::recalculate)
            }
            is StartDate -> state.copy(startDate = change.date).let(::recalculate)
        }
        trackStateChanges(state, newState)
        return newState
    }

    private fun reduce(
        state: RentalStationDatePickerState,
        change: DatePickerEvent,
    ): RentalStationDatePickerState {
        // The effect reads the state from before this change. For Confirm and Reset that makes no
        // difference, since applyChange leaves the state unchanged for them.
        emitEffect(state, change)
        return applyChange(state, change)
    }

    /**
     * Fires analytics only when a validity flag goes from true to false.
     */
    private fun trackStateChanges(
        old: RentalStationDatePickerState,
        new: RentalStationDatePickerState,
    ): RentalStationDatePickerState {
        if (old.startDateValid && new.startDateValid.not()) {
            analytics.trackEvents(UnlockConfirmed)
        }
        if (old.endDateValid && new.endDateValid.not()) {
            analytics.trackEvents(ToggleFavorite)
        }
        return new
    }

    private fun trackPosition(position: Int) {
        // Positions 1 to 4 map to their own events; any other value, including 0 or a negative
        // one, falls to VehicleRemoved.
        val event = when (position) {
            1 -> UpdateDismissed
            2 -> UploadStarted
            3 -> UsageTracked
            4 -> VehicleAdded
            else -> VehicleRemoved
        }
        analytics.trackEvents(event)
    }

    companion object {
        private val BLOCKING_NOTIFICATION_TYPES = setOf(
            AccountNotificationType.NO_PAYMENT,
            AccountNotificationType.INVALID_PAYMENT_PROFILE,
            AccountNotificationType.NO_LICENSE,
            AccountNotificationType.INVALID_DRIVER_LICENSE,
        )
    }
}
