/*
 * Derives one Boolean stream that says whether charging is requested, from a feature toggle
 * stream, a rented-vehicle pending-update stream and a relay holding the user's request.
 * requestCharging and cancelRequest write the relay. The two source streams are combined and
 * reduced to a single flag, which resets state when it is false and is then switched onto the
 * relay so that the relay's latest value is read under the current flag.
 */
package quariVan.provider.data

import com.jakewharton.rxrelay3.BehaviorRelay
import app.vehicle.OfflineRentedVehicleRepository
import chargingstation2.SelectedChargingStationStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.config.AnalyticsTracker
import app.config.FeatureToggles
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import toggle.data.Feature

@Singleton
class ChargingRequestController(
    rentedVehicle: OfflineRentedVehicleRepository,
    featureToggles: FeatureToggles,
    selectedChargingStationRepository: SelectedChargingStationStorage,
    private val analytics: AnalyticsTracker
) {
    /**
     * Replays its latest value to each new subscriber, so the inner stream made in switchMap sees
     * the current state at once; starting CLEARED means nothing is requested until requestCharging
     * is called.
     */
    private val requestedStateSubject = BehaviorRelay.createDefault<ChargingRequestedState>(ChargingRequestedState.CLEARED)

    // True only while both source conditions hold and charging has been requested;
    // when a condition drops, the request and the selected station are cleared.
    val chargingRequested: Observable<Boolean> = Observable.defer {
        // defer builds a fresh chain for each subscriber, so each subscription opens its own
        // subscriptions to both sources.
        createRequestedObservable(featureToggles, rentedVehicle, this, selectedChargingStationRepository)
    }

    private fun createRequestedObservable(
        featureToggles: FeatureToggles,
        rentedVehicle: OfflineRentedVehicleRepository,
        controller: ChargingRequestController,
        storage: SelectedChargingStationStorage
    ): ObservableSource<Boolean> {
        return Observable.combineLatest(
            featureToggles.isEnabled(Feature.DIGITAL_CHARGING),
            rentedVehicle.hasPendingUpdate(),
            BooleanPairCombiner
        )
            .map(BothTrueExtractor)
            .doOnNext(ClearOnFalseConsumer(controller, storage))
            .switchMap(RequestedStateSwitch(controller))
    }

    fun requestCharging() {
        requestedStateSubject.accept(ChargingRequestedState.REQUESTED)
    }

    fun cancelRequest() {
        // The dismissal is tracked even when no request was active.
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ChargingStationDismissed)
        requestedStateSubject.accept(ChargingRequestedState.CLEARED)
    }

    private object BooleanPairCombiner : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
        override fun apply(t: Boolean, u: Boolean): Pair<Boolean, Boolean> {
            return Pair(t, u)
        }
    }

    private object BothTrueExtractor : Function<Pair<Boolean, Boolean>, Boolean> {
        override fun apply(pair: Pair<Boolean, Boolean>): Boolean {
            // Example: toggle enabled but no pending update gives (true, false), so the result is
            // false.
            return pair.first && pair.second
        }
    }

    private class ClearOnFalseConsumer(
        private val controller: ChargingRequestController,
        private val storage: SelectedChargingStationStorage
    ) : Consumer<Boolean> {
        override fun accept(hasRequests: Boolean) {
            if (!hasRequests) {
                controller.requestedStateSubject.accept(ChargingRequestedState.CLEARED)
                storage.clear()
            }
        }
    }

    private class RequestedStateSwitch(private val controller: ChargingRequestController) : Function<Boolean, ObservableSource<Boolean>> {
        override fun apply(hasRequests: Boolean): ObservableSource<Boolean> {
            // Each new outer flag drops the previous inner stream and maps the relay under the new
            // flag.
            return controller.requestedStateSubject.map(RequestedStateMatcher(hasRequests))
        }

        private class RequestedStateMatcher(private val requested: Boolean) : Function<ChargingRequestedState, Boolean> {
            override fun apply(state: ChargingRequestedState): Boolean {
                // Example: REQUESTED with a false flag gives false, so an earlier request never
                // surfaces while a condition is off.
                return state == ChargingRequestedState.REQUESTED && requested
            }
        }
    }
}
