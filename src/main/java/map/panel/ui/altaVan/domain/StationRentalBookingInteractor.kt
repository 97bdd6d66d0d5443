/*
 * Builds the booking state for a rental station on the map as one RxJava stream. observeState
 * pairs the required legal entity with whether the current location's time zone has the same
 * offset, then switches into a stream that merges focus changes, terms acceptance and the
 * availability stage into a RentalBookingState. Relays hold the shared inputs: selectDates sets
 * the booking stage, requestAvailability re-runs the availability fetch, and refresh forces
 * NotStarted. Leaving a station resets the chosen dates.
 */
package map.panel.ui.altaVan.domain

import app.location2.CurrentLocationSource
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import app.config.LegalEntityStatusSource
import app.config.LegalEntityVehicleCheck
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.core.Observable
import app.legalentity.LegalEntityProvider
import location.legalentities.LegalEntity
import map.focus.FocusChange
import map.focus.RentalStationSelected
import org.threeten.bp.ZonedDateTime
import rx.extensions.prependItem as toObservableWithDefault
import app.info.display.TimeZoneUtils

@dagger.Reusable
class StationRentalBookingInteractor(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val termsInteractor: LegalEntityStatusSource,
    private val showTermsAndConditions: LegalEntityVehicleCheck,
    private val legalEntities: LegalEntityProvider,
    private val currentCityProvider: CurrentLocationSource,
    private val rentalStationAvailabilityInteractor: RentalStationAvailabilityInteractor,
) {

    private val showTermsRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Each refresh() emission goes straight to the output as NotStarted; the next combineLatest
     * emission replaces it.
     */
    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * A behavior relay, so the latest stage is replayed when a station gets focus; it starts as
     * NoSelection and is reset to it whenever focus leaves a station.
     */
    private val bookingStageRelay = BehaviorRelay.createDefault<BookingStage>(BookingStage.NoSelection)

    /**
     * Seeded with Unit so the first request runs as soon as dates are selected; each later
     * requestAvailability restarts it through switchMap, dropping any pending one.
     */
    private val availabilityRequestRelay = BehaviorRelay.createDefault<Unit>(Unit)

    /**
     * Starts from true, so terms count as accepted until the requirement source emits otherwise;
     * distinctUntilChanged drops repeated values.
     */
    private fun observeTermsAccepted(legalEntity: LegalEntity): Observable<Boolean> =
        Observable.merge(
            termsInteractor.observeRequirement(legalEntity).startWithItem(true).distinctUntilChanged(),
            showTermsRelay.flatMapSingle { showTermsAndConditions.isRequired(legalEntity) },
        )

    private fun getFocusChanges(): Observable<FocusChange> =
        focusChangeInteractor.getFocusChanges()

    /**
     * combineLatest emits only after focus, terms and stage have each produced a value; terms
     * emits true at once, so focus drives the first state.
     */
    private fun observeBookingState(legalEntity: LegalEntity, isUserInTheSameTimeZone: Boolean): Observable<RentalBookingState> =
        Observable.merge(
            Observable.combineLatest(
                getFocusChanges(),
                observeTermsAccepted(legalEntity),
                observeBookingStage(),
            ) { focus: FocusChange, isTermsAccepted: Boolean, bookingStage: AvailabilityState ->
                if (focus is RentalStationSelected) {
                    val rentalStation = focus.rentalStation
                    // With accepted terms the current availability stage is carried in
                    // ReadyForBooking; otherwise TncNotAccepted carries the legal entity instead.
                    if (isTermsAccepted) {
                        RentalBookingState.PriviVanState.ReadyForBooking(bookingStage, rentalStation, isUserInTheSameTimeZone)
                    } else {
                        RentalBookingState.PriviVanState.TncNotAccepted(legalEntity, rentalStation, isUserInTheSameTimeZone)
                    }
                } else {
                    RentalBookingState.NotStarted
                }
            },
            refreshRelay.map { RentalBookingState.NotStarted },
        )

    // Leaving a rental station clears the selected dates.
    private fun observeBookingStage(): Observable<AvailabilityState> =
        getFocusChanges()
            .switchMap { focus: FocusChange ->
                if (focus is RentalStationSelected) {
                    // switchMap on the relay means a new date selection cancels the previous
                    // availability stream for this station.
                    bookingStageRelay.switchMap { stage: BookingStage ->
                        when (stage) {
                            BookingStage.NoSelection -> Observable.just<AvailabilityState>(AvailabilityState.AlertState)
                            is BookingStage.SelectedDates -> {
                                val (startDate, endDate) = stage
                                val rentalStation = focus.rentalStation
                                fetchAvailability(rentalStation.id, rentalStation.locationId, startDate, endDate)
                            }
                        }
                    }
                } else {
                    // Resetting here means returning to a station starts from NoSelection, that is
                    // AlertState, not from the earlier dates.
                    bookingStageRelay.accept(BookingStage.NoSelection)
                    Observable.just<AvailabilityState>(AvailabilityState.AlertState)
                }
            }
            .distinctUntilChanged()

    private fun fetchAvailability(
        stationId: String,
        locationId: Long,
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
    ): Observable<AvailabilityState> =
        availabilityRequestRelay.switchMap {
            // Taken inside switchMap, so every requestAvailability sends a fresh current time.
            val now = ZonedDateTime.now()
            val request = StationCarAvailabilityRequest(
                stationId = stationId,
                locationId = locationId,
                fromDate = startDate,
                toDate = endDate,
                nowDate = now,
            )
            // Unavailable becomes HiddenState and any other result is shown; the aliased
            // prependItem emits ButtonState before the mapped result.
            rentalStationAvailabilityInteractor.getAvailability(request)
                .map { result ->
                    if (result is AvailabilityResult.Outcome.Unavailable) {
                        AvailabilityState.HiddenState
                    } else {
                        AvailabilityState.ShowCarsAvailability(result)
                    }
                }
                .toObservableWithDefault(AvailabilityState.ButtonState)
        }

    /**
     * The time-zone flag is deduplicated, so only a real change rebuilds the stream; a new legal
     * entity or flag restarts observeBookingState via switchMap, resubscribing to focus and terms.
     */
    fun observeState(): Observable<RentalBookingState> =
        Observable.combineLatest(
            legalEntities.getRequiredLegalEntity(),
            currentCityProvider.observeNewLocation()
                .map { with(TimeZoneUtils) { it.timeZone.isSameOffset() } }
                .distinctUntilChanged(),
        ) { legalEntity, isUserInTheSameTimeZone -> legalEntity to isUserInTheSameTimeZone }
            .switchMap { (legalEntity, isUserInTheSameTimeZone) ->
                observeBookingState(legalEntity, isUserInTheSameTimeZone)
            }

    fun refresh() {
        refreshRelay.accept(Unit)
    }

    /**
     * Null start or end dates are kept and passed unchanged into the availability request.
     */
    fun selectDates(startDate: ZonedDateTime?, endDate: ZonedDateTime?) {
        bookingStageRelay.accept(BookingStage.SelectedDates(startDate, endDate))
    }

    fun requestAvailability() {
        availabilityRequestRelay.accept(Unit)
    }

    /**
     * Held in bookingStageRelay; observeBookingStage destructures SelectedDates into its start and
     * end.
     */
    private sealed class BookingStage {

        object NoSelection : BookingStage()

        data class SelectedDates(
            val startDate: ZonedDateTime?,
            val endDate: ZonedDateTime?,
        ) : BookingStage()
    }
}
