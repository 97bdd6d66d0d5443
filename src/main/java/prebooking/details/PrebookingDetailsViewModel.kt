/*
 * Turns screen actions into prebooking details states. cancelTrip and showTripList push an Action
 * into a relay, and state switch-maps each action to its own stream. A cancel calls the API and
 * maps the returned trip state, while a trip selection builds ShowDetails at once. Because of
 * switchMap, a newer action drops any cancel result still pending. The stream connects at once and
 * replays its latest value, so actions sent before the screen subscribes are still processed and
 * seen.
 */
package prebooking.details

import com.jakewharton.rxrelay3.PublishRelay
import datetime.toZone
import datetime.unitsBetween
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import prebooking2.PrebookingApiClient
import trips.prebooking.data.PrebookingState
import trips.prebooking.data.PrebookingTrip

@Singleton
class PrebookingDetailsViewModel(private val apiClient: PrebookingApiClient) {
    /**
     * The fee window is hours times 60 minutes: with a 24-hour period the limit is 1440, so 1000
     * minutes gives true and 1441 gives false.
     */
    private companion object {
        // Fees apply once check-in is no further away than the fee period.
        private fun isWithinFeePeriod(trip: PrebookingTrip) =
                ChronoUnit.MINUTES.unitsBetween(trip.checkInDateTime) <= trip.cancellationFeePeriodHours * 60
    }

    /**
     * Accepted actions reach only current subscribers, which is why state connects eagerly instead
     * of waiting for the screen.
     */
    private val actions = PublishRelay.create<Action>()

    fun cancelTrip(tripId: String) = actions.accept(Action.CancelTrip(tripId))

    fun showTripList(selectedTrip: PrebookingTrip) =
            actions.accept(Action.TripList(selectedTrip))

    val state: Observable<PrebookingDetailsState> = actions.switchMap { action ->
        when (action) {
            is Action.CancelTrip ->
                apiClient.cancelPrebooking(action.tripId).flatMapObservable {
                    // Only a CANCELLED response yields Cancelled; any other returned state reports
                    // the trip as still Active. A failed call emits nothing, so subscribers keep
                    // the last replayed state.
                    Observable.just(when (it.state) {
                        PrebookingState.CANCELLED -> PrebookingDetailsState.Cancelled
                        else -> PrebookingDetailsState.Active
                    })
                }.onErrorResumeNext { Observable.empty<PrebookingDetailsState>() }
            is Action.TripList -> Observable.just(createDetailsState(action.selectedTrip))
        }
    }.replay(1).autoConnect(0) // the screen selects its trip before it subscribes

    private fun createDetailsState(selectedTrip: PrebookingTrip): PrebookingDetailsState {
        // Computed at build time, so reselecting the trip later can give a different fee answer.
        val feesWillApply = isWithinFeePeriod(selectedTrip)

        // The device zone comes from the default zone of the current clock.
        val zone = ZonedDateTime.now().zone
        val userPrebookingTimeZone = resolveTimeZone(selectedTrip, zone)

        val tripDetailsState: TripStatus = when (selectedTrip.state) {
            // Throwing here happens inside the switchMap mapper, which ends the whole state stream
            // with an error.
            PrebookingState.UNKNOWN -> throw IllegalStateException("Unknown state")
            PrebookingState.CONFIRMED -> TripStatus.Confirmed
            PrebookingState.PENDING -> TripStatus.Pending
            PrebookingState.CANCELLED -> TripStatus.Cancelled
            PrebookingState.ISSUE -> TripStatus.Issue
        }

        return PrebookingDetailsState.ShowDetails(selectedTrip, feesWillApply, tripDetailsState,
                userPrebookingTimeZone)
    }

    /**
     * Public, and it takes the device zone as a parameter, so it can be called with any ZoneId,
     * not just the one createDetailsState reads.
     */
    fun resolveTimeZone(prebookingTrip: PrebookingTrip,
                        deviceZoneId: ZoneId): TimeZoneState {
        val freeCancellationTime = prebookingTrip.freeCancellationTime
        val timeForDevice = freeCancellationTime.toZone(deviceZoneId)

        return when {
            // If toZone shifts a 10:00 cancellation time to 11:00, the local times differ and the
            // trip's location id is carried instead.
            freeCancellationTime.toLocalDateTime() == timeForDevice.toLocalDateTime() -> TimeZoneState.SameTimeZone
            else -> TimeZoneState.DifferentTimeZone(prebookingTrip.locationId)
        }
    }

    /**
     * Private, so actions can only be created through cancelTrip and showTripList.
     */
    private sealed class Action {
        data class CancelTrip(val tripId: String) : Action()
        data class TripList(val selectedTrip: PrebookingTrip) : Action()
    }
}
