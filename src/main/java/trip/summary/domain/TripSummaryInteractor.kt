/*
 * Holds one trip summary state in a relay and exposes it as a stream. Subscribing to that stream
 * also starts two pipelines that write into the same relay. One fetches a cost timeout, then
 * merges the total cost into the summary items once. The other sets the loyalty banner flag. User
 * actions record analytics and move the state's stage to SENDING and then FINISHED. The audit is
 * built from whatever state the relay holds when it is sent.
 */
package trip.summary.domain

import analytics.AnalyticScreens
import androidUtils.LogScope
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import extensions.guaranteedValue
import rx.model.Optional
import rx.model.toOptional
import trip.summary.domain.TripSummaryAuditData.Companion.fromScreen
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import toggle.data.Feature

@scopes.Injectable
class TripSummaryInteractor(
    private val screenFlow: navigation2.Navigator2,
    private val analytics: app.config.AnalyticsTracker,
    private val syveFenSurveySupervisor: survey.domain.SyveFenSurveySupervisor,
    private val auditSupervisor: audit.AuditReporter,
    private val staticFilesApi: app.staticfiles.StaticFilesApi,
    private val tripSummarySupervisor: trip.summary.domain.TripSummarySupervisor,
    private val featureTogglesProvider: feature.config.FeatureToggles,
    private val loyaltyTierProvider: loyalty2.DalnoTraStore,
    private val sharedPreferenceWrapper: storage.SharedPreferenceWrapper,
    private val ioScheduler: Scheduler,
    private val timeoutScheduler: Scheduler
) {

    companion object

    /**
     * Every reader takes the current value from here, and every writer puts back a copy with one
     * field changed. Writes from different pipelines replace each other's snapshot, so the last
     * write wins.
     */
    private val stateRelay = BehaviorRelay.createDefault(trip.summary.ui.TripSummaryState())
    /**
     * Because of defer, each subscriber to getState builds its own merged stream. Each
     * subscription therefore repeats the static files fetch and the loyalty combination.
     */
    private val stateObservable = Observable.defer { buildStateObservable() }

    private val loyaltyRentalCompletable = Completable.defer { buildLoyaltyCompletable() }
    private val staticFilesSingle = Single.defer { buildStaticFilesSingle() }

    fun getState(): Observable<trip.summary.ui.TripSummaryState> = stateObservable

    /**
     * Nothing happens when the field is enabled; only a click on the disabled field is logged and
     * tracked.
     */
    fun onDisabledFeedbackClick(isEnabled: Boolean) {
        if (!isEnabled) {
            Logger2.debug(LogScope.TRIP_SUMMARY, "Attempt to click on disabled feedback field")
            analytics.trackEvents(app.config.AnalyticsTracker.AnalyticsEvent.TripSummaryFeedbackDisabled)
        }
    }

    fun onDoneClicked() {
        analytics.trackEvents(app.config.AnalyticsTracker.AnalyticsEvent.TripSummaryLoyaltyBanner)
        screenFlow.open(navigation2.Navigator2.Destination.Loyalty())
    }

    fun sendAudit(timeOnScreen: Long) {
        // Uses a snapshot of the state at call time, so the audit reflects whatever stage and data
        // the relay holds at that moment.
        val data = stateRelay.guaranteedValue.fromScreen(timeOnScreen)
        Logger2.debug(LogScope.TRIP_SUMMARY, "Sending audit: $data")
        auditSupervisor.report(data)
    }

    fun trackEvent(event: app.config.AnalyticsTracker.AnalyticsEvent) {
        analytics.trackEvents(event)
    }

    fun trackScreenView() {
        analytics.trackScreen(AnalyticScreens.TRIP_SUMMARY)
    }

    fun submitFeedback(starsAmount: Int?, feedback: String?) {
        analytics.trackEvents(app.config.AnalyticsTracker.AnalyticsEvent.TripSummaryClosePage)

        // A null rating means the user gave no rating, so the flow finishes without storing the
        // preference or submitting the survey.
        if (starsAmount == null) {
            finishFlow()
            return
        }

        // Only 4 or 5 count as positive. For example, 5 stores true and 3 stores false.
        val hasPositiveFeedback = starsAmount == 4 || starsAmount == 5
        sharedPreferenceWrapper.putBoolean(
            "LAST_RENTAL_POSITIVE_FEEDBACK",
            hasPositiveFeedback
        )

        syveFenSurveySupervisor.submitSurvey(starsAmount, feedback)
            .doOnSubscribe {
                Logger2.debug(LogScope.TRIP_SUMMARY, "Sending feedback: $it")
                // The stage becomes SENDING as soon as the survey call is subscribed, before it
                // completes. This stops the cost pipeline's IDLE-only write from replacing the
                // data afterwards.
                stateRelay.accept(stateRelay.guaranteedValue.copy(stage = trip.summary.ui.TripSummaryStage.SENDING))
                analytics.trackEvents(app.config.AnalyticsTracker.AnalyticsEvent.RatingDismissed)
            }
            .subscribeOn(ioScheduler)
            .subscribeStrictlyCompletable { finishFlow() }
    }

    /**
     * The merged completables emit no items, so every value comes from the relay; the pipelines
     * only write into it. distinctUntilChanged drops equal states, such as a repeated loyalty
     * flag.
     */
    private fun buildStateObservable(): ObservableSource<trip.summary.ui.TripSummaryState> {
        return stateRelay
            .mergeWith(staticFilesSingle.flatMapCompletable { createCostObservable(it) })
            .mergeWith(loyaltyRentalCompletable)
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
            .doOnNext { Logger2.debug(LogScope.TRIP_SUMMARY, "New state accepted: $it") }
    }

    /**
     * zip pairs cost and item lists by arrival order. withLatestFrom copies the resulting list
     * into the current state. takeWhile ends the stream without writing unless the stage is IDLE,
     * and take(1) keeps only the first result.
     */
    private fun createCostObservable(costObservableTimeout: Long): Completable {
        return Observable
            .zip(
                tripSummarySupervisor.totalCostStream
                    .map { it.toOptional() }
                    .timeout(costObservableTimeout, TimeUnit.SECONDS, timeoutScheduler) { observer ->
                        Logger2.warning(LogScope.TRIP_SUMMARY, "Total cost observable timeout!")
                        // On timeout, an empty cost is emitted instead of an error, so zip still
                        // produces the items list on its own.
                        observer.onNext(Optional.empty())
                    },
                tripSummarySupervisor.summaryItemsStream,
                BiFunction<Optional<trip.summary.ui.TripSummaryItem.TotalCost>, List<trip.summary.ui.TripSummaryItem>, List<trip.summary.ui.TripSummaryItem>> { (selectedTrip), tripDataList ->
                    tripDataList + (selectedTrip ?: return@BiFunction tripDataList)
                }
            )
            .withLatestFrom(stateRelay, BiFunction<List<trip.summary.ui.TripSummaryItem>, trip.summary.ui.TripSummaryState, trip.summary.ui.TripSummaryState> { tripDataList, summaryState ->
                summaryState.copy(data = tripDataList)
            })
            .takeWhile { it.stage == trip.summary.ui.TripSummaryStage.IDLE }
            .take(1)
            .switchMapCompletable { s -> Completable.fromAction { stateRelay.accept(s) } }
    }

    /**
     * Yields how many seconds the cost pipeline waits. An error is resubscribed up to three more
     * times, and the 2-second timeout covers all attempts together.
     */
    private fun buildStaticFilesSingle(): SingleSource<Long> {
        return staticFilesApi.getTripSummaryConfiguration()
            .map { dto: trip.TripSummaryTimeoutDto -> dto.timeout }
            .doOnError { error: Throwable -> Logger2.warning(LogScope.TRIP_SUMMARY, "Static files fetch error! $error") }
            .retry(3L)
            .timeout(2L, TimeUnit.SECONDS, timeoutScheduler) { observer ->
                Logger2.warning(LogScope.TRIP_SUMMARY, "Static files fetch timeout!")
                // After a timeout, the cost pipeline waits 3 seconds instead of the configured
                // value.
                observer.onSuccess(3L)
            }
    }

    /**
     * Recomputes on every change to either the toggle or the tier. The banner shows only when the
     * feature is enabled and the status is NotMember. The result is written into the current
     * state, keeping its other fields.
     */
    private fun buildLoyaltyCompletable(): CompletableSource {
        return Observable
            .combineLatest(
                featureTogglesProvider.observeEnabled(Feature.LOYALTY_PROGRAM_END_RENTAL),
                loyaltyTierProvider.tierFlow,
                BiFunction<Boolean, rx.model.Optional<loyalty.data.LoyaltyMembershipStatus>, Boolean> { isLoyaltyEnabled, (membershipStatus) ->
                    isLoyaltyEnabled && membershipStatus is loyalty.data.LoyaltyMembershipStatus.NotMember
                }
            )
            .withLatestFrom(stateRelay, BiFunction<Boolean, trip.summary.ui.TripSummaryState, trip.summary.ui.TripSummaryState> { showLoyalty, stateDto ->
                stateDto.copy(shouldShowLoyaltyBanner = showLoyalty)
            })
            .doOnNext { stateRelay.accept(it) }
            .ignoreElements()
    }

    /**
     * Both an unrated close and a completed survey end here with the FINISHED stage.
     */
    private fun finishFlow() {
        Logger2.debug(LogScope.TRIP_SUMMARY, "Flow finished")
        stateRelay.accept(stateRelay.guaranteedValue.copy(stage = trip.summary.ui.TripSummaryStage.FINISHED))
    }
}
