/*
 * Sends radar edits to the server and turns them into radar actions. The public update methods
 * push changed radar copies into two relays. invoke merges direct edits with filter toggles, then
 * for each radar either calls the repository's updateRadar or, for local or editing radars, emits
 * a local create. switchMap drops the result of an earlier update once a newer radar arrives. A
 * failed server call publishes a LostFocus event, emits no action and leaves the stream running.
 */
package radar.domain.state.actioncreators

import com.jakewharton.rxrelay3.PublishRelay
import filter.domain.VehicleFilters
import app.config.FilterSource
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.OffsetDateTime
import radar.Radar
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import radar.domain.state.model.RadarAction
import app.radar.api.RadarRepository
import app.radar.RadarDefaults
import app.radar.presentation.RadarFocusEvent

@Singleton
class UpdateRadarActionCreator(
    private val radarApiClient: RadarRepository,
    private val oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
    private val availableFiltersProvider: FilterSource,
    private val computation: Scheduler
) : () -> Observable<RadarAction> {

    /**
     * Shared by every subscription to invoke; PublishRelay drops values pushed while nothing is
     * subscribed.
     */
    private val radarRelay = PublishRelay.create<Radar>()
    /**
     * Toggles go through this relay because applying filters needs an async lookup before a radar
     * exists.
     */
    private val actionRelay = PublishRelay.create<FilterToggleAction>()

    /**
     * Each invoke call subscribes to the same relays, so with two subscribers each radar triggers
     * two server updates.
     */
    override fun invoke(): Observable<RadarAction> =
        switchUpdates(
            radarToUpdate = Observable.merge(
                radarRelay,
                switchFilterToggles(actionRelay, availableFiltersProvider.observe().firstOrError())
            ),
            updateRadarEvent = radarApiClient::updateRadar,
            notifyFailed = { oneTimeRadarEventsInteractor.publish(RadarFocusEvent.LostFocus) },
            computation = computation
        )

    /**
     * The radius is rounded down to a multiple of RadarDefaults.defaultDistance, and editing is
     * cleared so the radar can go to the server.
     */
    fun updateRadius(radar: Radar, radius: Double) {
        radarRelay.accept(radar.copy(radius = roundRadius(radius), editing = false))
    }

    /**
     * Sets editing to true, so RadarUpdateMapper emits a LocalRadarCreate and skips the server.
     */
    fun updateEditingRadius(radar: Radar, radius: Double) {
        radarRelay.accept(radar.copy(radius = roundRadius(radius), editing = true))
    }

    /**
     * The editing and local flags are kept from the given radar, so they decide whether this
     * reaches the server.
     */
    fun updateValidFrom(radar: Radar, validFrom: OffsetDateTime) {
        radarRelay.accept(radar.copy(validFrom = validFrom))
    }

    /**
     * Direct edits go straight to radarRelay, but this goes through actionRelay.
     */
    fun toggleFilters(radar: Radar, shouldApplyFilters: Boolean) {
        actionRelay.accept(FilterToggleAction(radar, shouldApplyFilters))
    }

    private class FilterToggleMapper(
        private val vehicleFilters: Single<VehicleFilters>
    ) : Function<FilterToggleAction, SingleSource<out Radar>> {

        /**
         * Applying filters waits for the filters Single, which is subscribed again for each
         * applying toggle; removing them needs no lookup.
         */
        override fun apply(it: FilterToggleAction): SingleSource<out Radar> =
            if (it.shouldApplyFilters) {
                vehicleFilters.map(ApplyFiltersMapper(it))
            } else {
                Single.just(it.radar.copy(vehicleFilters = null))
            }

        private class ApplyFiltersMapper(
            private val toggleAction: FilterToggleAction
        ) : Function<VehicleFilters, Radar> {
            override fun apply(filters: VehicleFilters): Radar =
                toggleAction.radar.copy(vehicleFilters = filters.toRadarFilters())
        }
    }

    private class RadarUpdateMapper(
        private val updateRadarEvent: (Radar) -> Single<Radar>,
        private val notifyFailed: () -> Unit
    ) : Function<Radar, ObservableSource<out RadarAction>> {

        override fun apply(radar: Radar): ObservableSource<out RadarAction> {
            // Local or still-edited radars are not sent to the server.
            return when {
                // The radar goes to the server only when it is neither local nor editing.
                !radar.local && !radar.editing -> {
                    // Without the onErrorResumeWith below, one failed call would end the switchMap
                    // and the whole invoke stream; instead the error triggers notifyFailed and
                    // then completes empty.
                    updateRadarEvent(radar)
                        .toObservable()
                        .doOnError(UpdateErrorConsumer(notifyFailed))
                        .onErrorResumeWith(Observable.empty())
                        .map(ServerUpdateMapper)
                }
                else -> Observable.just(RadarAction.LocalRadarCreate(radar))
            }
        }

        private class UpdateErrorConsumer(
            private val onErrorCallback: () -> Unit
        ) : Consumer<Throwable> {

            override fun accept(it: Throwable) {
                onErrorCallback()
            }

        }

        private object ServerUpdateMapper : Function<Radar, RadarAction> {
            override fun apply(it: Radar): RadarAction = RadarAction.ServerRadarUpdate(it)
        }

    }

    companion object {

        // Rounds down to a whole multiple of the default distance.
        private fun roundRadius(radiusInMeters: Double): Double =
            Math.floor(radiusInMeters / RadarDefaults.defaultDistance) * RadarDefaults.defaultDistance

        /**
         * Switches to the computation scheduler before mapping; switchMap disposes a pending
         * update when a newer radar arrives, so only the latest edit's server result is emitted.
         */
        fun switchUpdates(
            radarToUpdate: Observable<Radar>,
            updateRadarEvent: (Radar) -> Single<Radar>,
            notifyFailed: () -> Unit,
            computation: Scheduler
        ): Observable<RadarAction> =
            radarToUpdate.observeOn(computation)
                .switchMap(
                    RadarUpdateMapper(updateRadarEvent, notifyFailed)
                )

        /**
         * switchMapSingle drops a pending filter lookup if a newer toggle arrives first.
         */
        fun switchFilterToggles(
            toggleFilters: Observable<FilterToggleAction>,
            vehicleFilters: Single<VehicleFilters>
        ): Observable<Radar> =
            toggleFilters.switchMapSingle(FilterToggleMapper(vehicleFilters))

        data class FilterToggleAction(val radar: Radar, val shouldApplyFilters: Boolean)
    }
}
