/*
 * Turns radar edits into a stream of RadarAction values. The public methods push modified radar
 * copies into two relays. invoke merges direct edits with filter toggles, then either keeps each
 * radar local or sends it to the API. The filter toggles take their filters from the first value
 * of the available-filters provider. Because both stages use switch-mapping, a newer edit cancels
 * work still pending for an older one. PublishRelay does not replay, so edits only count once
 * invoke's stream is subscribed.
 */
package com.prironia.radar.domain.state.actioncreators

import sysalio.velbetia.sdk.filters.AvailableFiltersProvider
import sysalio.velbetia.sdk.filters.VehicleFilters
import sysalio.velbetia.sdk.radarapi.RadarApiClient
import sysalio.velbetia.sdk.radardistance.STEP
import sysalio.velbetia.sdk.radareventmodel.OneTimeRadarEvent.UpdateFailed
import sysalio.velbetia.sdk.radarevents.OneTimeRadarEventsInteractor
import com.prironia.radar.Radar
import com.prironia.radar.domain.state.model.RadarAction
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.OffsetDateTime
import kotlin.math.floor

class UpdateRadarActionCreator(
    private val radarApiClient: RadarApiClient,
    private val oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
    private val availableFiltersProvider: AvailableFiltersProvider,
    private val computation: Scheduler,
) : () -> Observable<RadarAction> {

    /**
     * Receives radars that are already fully edited. Filter toggles go through the separate relay
     * below because they need an asynchronous filter lookup first.
     */
    private val radarUpdates = PublishRelay.create<Radar>()
    private val toggleFiltersEvents = PublishRelay.create<FilterToggleAction>()

    override fun invoke() =
        updateRadar(
            radarToUpdate = Observable.merge(
                radarUpdates,
                toggleFilterStream(
                    toggleFilters = toggleFiltersEvents,
                    vehicleFilters = availableFiltersProvider.vehicleFilters.firstOrError(),
                ),
            ),
            updateRadarEvent = { radarApiClient.updateRadar(it) },
            notifyFailed = { oneTimeRadarEventsInteractor.send(UpdateFailed) },
            computation = computation,
        )

    /**
     * Floors the distance to a whole number of STEPs; for example, 2.7 steps' worth becomes 2
     * steps. Clearing editing lets the radar reach the server.
     */
    fun updateDistance(radar: Radar, distance: Double) {
        radarUpdates.accept(
            radar.copy(
                distance = distance.roundToStep(),
                editing = false,
            ),
        )
    }

    /**
     * Setting editing to true makes updateRadar emit only a LocalRadarCreate, so no API call is
     * made while the user is still adjusting.
     */
    fun updateDistanceAndEditing(radar: Radar, distance: Double) {
        radarUpdates.accept(
            radar.copy(
                distance = distance.roundToStep(),
                editing = true,
            ),
        )
    }

    /**
     * Leaves editing and local untouched, so whether this reaches the server depends on the
     * radar's current flags.
     */
    fun updateValidFrom(radar: Radar, validFrom: OffsetDateTime) {
        radarUpdates.accept(
            radar.copy(
                validFrom = validFrom,
            ),
        )
    }

    fun toggleFilters(radar: Radar, shouldApplyFilters: Boolean) {
        toggleFiltersEvents.accept(
            FilterToggleAction(
                radar = radar,
                shouldApplyFilters = shouldApplyFilters,
            ),
        )
    }

    internal companion object {

        /**
         * Kept in the companion with its dependencies passed as lambdas, so it can run without the
         * relays or the real clients.
         */
        fun updateRadar(
            radarToUpdate: Observable<Radar>,
            updateRadarEvent: (Radar) -> Single<Radar>,
            notifyFailed: () -> Unit,
            computation: Scheduler,
        ): Observable<RadarAction> =
            radarToUpdate
                .observeOn(computation)
                .switchMap { radar ->
                    if (radar.local || radar.editing) {
                        // Local or in-progress radars never hit the API; they are only echoed back
                        // as local state.
                        Observable.just(RadarAction.LocalRadarCreate(radar))
                    } else {
                        // An error fires notifyFailed once and is then swallowed as an empty
                        // result. This keeps the outer stream alive for later edits.
                        updateRadarEvent(radar)
                            .toObservable()
                            .doOnError { notifyFailed() }
                            .onErrorResumeWith(Observable.empty())
                            .map { toServerUpdate(it) }
                    }
                }

        fun toggleFilterStream(
            toggleFilters: Observable<FilterToggleAction>,
            vehicleFilters: Single<VehicleFilters>,
        ): Observable<Radar> =
            toggleFilters
                .switchMapSingle {
                    // Each toggle subscribes to vehicleFilters again. firstOrError fails if the
                    // provider completes without emitting.
                    applyFilterToggle(vehicleFilters, it)
                }

        // Rounds down to the nearest multiple of STEP.
        private fun Double.roundToStep() =
            floor(this / STEP) * STEP

        private fun applyFilterToggle(
            vehicleFilters: Single<VehicleFilters>,
            action: FilterToggleAction,
        ): Single<Radar> =
            if (action.shouldApplyFilters) {
                vehicleFilters
                    .map {
                        action.copyRadarWithFilters(
                            vehicleFilters = it,
                        )
                    }
            } else {
                // Turning filters off needs no lookup, so the radar is returned straight away with
                // its filters cleared.
                Single.just(action.radar.copy(filters = null))
            }

        private fun FilterToggleAction.copyRadarWithFilters(
            vehicleFilters: VehicleFilters,
        ): Radar =
            radar.copy(
                filters = vehicleFilters.toRadarFilters(),
            )

        data class FilterToggleAction(
            val radar: Radar,
            val shouldApplyFilters: Boolean,
        )

        private fun toServerUpdate(radar: Radar): RadarAction.ServerRadarUpdate =
            radar.let(RadarAction::ServerRadarUpdate)
    }
}
