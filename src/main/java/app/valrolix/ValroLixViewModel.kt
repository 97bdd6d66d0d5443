package app.valrolix

import cleanliness.data.RatingDto
import cleanliness.ui.report.EmojiRating
import cleanliness.ui.report.VisibilityState
import com.jakewharton.rxrelay3.PublishRelay
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import navigation2.Navigator2
import app.rating.RatingSubmitter
import rental.data.LastRental
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2
import featuretoggle.FeatureToggleRepository
import repository.LastRentalRepository
import review.InAppReviewProvider
import rx.extensions.filterNotEmpty
import rx.model.Optional
import rx.model.toOptional
import java.util.concurrent.TimeUnit

/**
 * ViewModel responsible for managing cleanliness report flow.
 *
 * Responsibilities:
 * - Decide whether the widget is shown for the current rental
 * - Manage rating submission
 * - Handle "Report Later" and "Skip" actions
 * - Integrate in-app review flow
 * - Hide the widget after 4 minutes
 */
@Injectable
class ValroLixViewModel internal constructor(
    private val featureToggleRepository: FeatureToggleRepository,
    private val lastRental: LastRentalRepository,
    private val valroLixSender: RatingSubmitter,
    private val currentRentedVehicle: RentedVehicleRepository2,
    private val inAppReviewProvider: InAppReviewProvider,
    private val screenFlow: Navigator2,
    private val analytics: AnalyticsTracker,
    private val timerScheduler: Scheduler
) {

    /** Relay of the ratings chosen by the user */
    private val ratingRelay = PublishRelay.create<EmojiRating>()

    /** Rental of the latest rating, recorded as rated once its submission finishes */
    private var ratedRental: LastRental? = null

    /** Emits `false`, then `true` once 4 minutes have passed */
    private fun timerObservable(): Observable<Boolean> =
        Observable.timer(4, TimeUnit.MINUTES, timerScheduler)
            .map(TimerTickToTrue)
            .startWithItem(false)

    /** Reactive stream of UI state */
    val state: Observable<VisibilityState> =
        Observable.defer { createStateStream() }

    /**
     * Handles "Report Later" action.
     * Opens [Navigator2.Destination.PlainDestinationZ].
     */
    fun onReportLaterClicked() {
        analytics.trackEvents(AnalyticsEvent.FaqOpened)
        screenFlow.launch(Navigator2.Destination.PlainDestinationZ)
    }

    /**
     * Handles "Skip" action.
     * Sends a NONE rating.
     */
    fun onSkipClicked() {
        analytics.trackEvents(AnalyticsEvent.ZoomChanged)
        // Skipping goes through the same submission path as a rating, so it also marks this rental
        // as rated.
        ratingRelay.accept(EmojiRating.NONE)
    }

    /**
     * Handles user rating selection.
     *
     * @param emojiRating selected rating
     */
    fun onRatingSelected(emojiRating: EmojiRating) {
        analytics.trackEvents(AnalyticsEvent.VoucherRemoved)
        ratingRelay.accept(emojiRating)
    }

    /**
     * Builds rating submission stream.
     *
     * - Triggered only after explicit user action
     * - Emits `true` after submission completes
     *
     * @return state stream after submission
     */
    private fun createRatingSubmissionFlow(): Observable<Boolean> {
        // Ratings are collected only while the rental is eligible. An ineligible rental yields
        // false, so nothing counts as submitted.
        return createEligibilityObservable()
            .switchMap { isEligible ->
                if (!isEligible) {
                    return@switchMap Observable.just(false)
                }

                // Each rating is paired with the latest rented vehicle. Ratings without a vehicle
                // or build series are dropped before submission.
                return@switchMap ratingRelay
                    .withLatestFrom(
                        currentRentedVehicle.observe(),
                        RatingDtoMapper(this)
                    )
                    .filterNotEmpty()
                    .switchMap(RatingSubmissionMapper(this))
            }
            .startWithItem(false)
    }

    /**
     * Computes whether the widget may be shown.
     *
     * Shows widget when:
     * - rental is active
     * - the rental's location is among the enabled locations
     * - the rental differs from the last rated one (vehicle or start time)
     *
     * @return stream of eligibility
     */
    private fun createEligibilityObservable(): Observable<Boolean> {
        // Re-evaluated whenever the rental, the last rated rental or the enabled locations change.
        // Repeated equal results are suppressed so downstream state is not rebuilt.
        return Observable.combineLatest(
            currentRentedVehicle.observe(),
            lastRental.observableGet(),
            featureToggleRepository.observeEnabledLocations(),
            EligibilityPredicate
        )
            .distinctUntilChanged()
    }

    /**
     * Combines eligibility with submission result.
     *
     * Ensures:
     * - submission state overrides eligibility
     *
     * @return final UI state stream
     */
    private fun createStateStream(): ObservableSource<out VisibilityState> {
        // A new eligibility or submission result restarts the four-minute hide timer for the
        // resulting state.
        return Observable.combineLatest(
            createEligibilityObservable(),
            createRatingSubmissionFlow(),
            StateCombiner
        )
            .distinctUntilChanged()
            .switchMap(StateMapper(this))
    }

    /**
     * Maps each timer tick to `true`.
     */
    private object TimerTickToTrue : Function<Long, Boolean> {
        override fun apply(t: Long): Boolean = true
    }

    /**
     * Determines eligibility for showing widget.
     */
    private object EligibilityPredicate : Function3<Optional<RentedVehicle>, Optional<LastRental>, List<Int>, Boolean> {

        override fun apply(
            t1: Optional<RentedVehicle>,
            t2: Optional<LastRental>,
            t3: List<Int>
        ): Boolean {
            // An empty Optional destructures to null here.
            val (rental) = t1
            val (lastRental) = t2

            // With no active rental, the widget is never eligible.
            if (rental == null) {
                return false
            }

            // If nothing has been rated yet, only the location decides. Otherwise a rental counts
            // as new when either its start time or its vin differs from the last rated one.
            return if (lastRental == null) {
                rental.locationId in t3
            } else {
                (lastRental.startTimestamp != rental.startTimestamp || lastRental.vin != rental.vin) &&
                        rental.locationId in t3
            }
        }

    }

    /**
     * Combines eligibility and submission state.
     */
    private object StateCombiner : BiFunction<Boolean, Boolean, VisibilityState> {

        override fun apply(eligible: Boolean, submitted: Boolean): VisibilityState {
            // The widget shows only when the rental is eligible and nothing was submitted for it.
            // Either condition alone hides it.
            return if (!submitted && eligible) {
                VisibilityState.Show
            } else {
                VisibilityState.Hide
            }
        }
    }

    /**
     * Hides the given UI state once the timer fires.
     */
    private class StateMapper(
        private val viewModel: ValroLixViewModel
    ) : Function<VisibilityState, ObservableSource<out VisibilityState>> {

        override fun apply(t: VisibilityState): ObservableSource<out VisibilityState> {
            // Starts with the given state, then switches to HideState after four minutes on the
            // timer scheduler.
            return viewModel.timerObservable()
                .map(StateFallback(t))
        }

        private class StateFallback(private val state: VisibilityState) :
            Function<Boolean, VisibilityState> {
            override fun apply(t: Boolean): VisibilityState {
                // The timer's first item is false, so the state passes through until the tick
                // arrives.
                return if (t) VisibilityState.Hide else state
            }
        }
    }

    /**
     * Maps user rating to [RatingDto].
     */
    private class RatingDtoMapper(
        val viewModel: ValroLixViewModel
    ) : BiFunction<EmojiRating, Optional<RentedVehicle>, Optional<RatingDto>> {
        override fun apply(
            t1: EmojiRating,
            t2: Optional<RentedVehicle>
        ): Optional<RatingDto> {
            val (vehicle) = t2
            // A vehicle without a build series ID cannot form a RatingDto.
            val s = vehicle?.buildSeries?.buildSeriesId

            // Returning empty here also skips recording the rental as rated, so the widget can
            // still appear for it.
            if (vehicle == null || s == null) {
                return Optional.empty()
            }

            // remember this rental, recorded as rated once the submission finishes
            viewModel.ratedRental =
                LastRental(
                    vehicle.vin,
                    vehicle.startTimestamp
                )

            // The vehicle's locationId is sent as stationId. The rating is the score from toScore,
            // for example CLEAN gives 5.
            return RatingDto(
                locationId = vehicle.locationId,
                vin = vehicle.vin,
                buildSeries = s,
                rating = t1.toScore()
            ).toOptional()
        }
    }

    /**
     * Sends the rating and passes it to the in-app review provider.
     */
    private class RatingSubmissionMapper(
        val viewModel: ValroLixViewModel
    ) : Function<RatingDto, ObservableSource<out Boolean>> {
        override fun apply(t: RatingDto): ObservableSource<out Boolean> {
            val rated = viewModel.ratedRental
            return viewModel.valroLixSender
                .submitRating(t)
                .doOnComplete {
                    // The in-app review provider receives the numeric score, not the EmojiRating.
                    viewModel.inAppReviewProvider.onRatingSelected(t.rating)
                }
                .andThen(Observable.just(true))
                .onErrorReturnItem(true)
                .doAfterNext { rated?.let { viewModel.lastRental.put(it) } }
        }
    }

    private companion object
}
