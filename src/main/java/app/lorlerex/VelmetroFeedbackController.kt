/*
 * Drives a feedback card as a stream of VelmetroFeedbackState values. A stored success state gates
 * everything: while it is absent the card is hidden, and while it is present the stream merges the
 * prompt decision with the progress of rating submissions. The prompt decision depends on whether
 * the driver is in a rental and when the prompt was last shown. submitRating feeds a relay that
 * reports the rating for the rented vehicle, and markFeedbackShown records the time and clears the
 * success state.
 */
package app.lorlerex

import app.info.display.ClockProvider
import com.jakewharton.rxrelay3.PublishRelay
import cow.CowFacade
import app.privilor.DriverStateObserver
import app.privilor.observeIsInRental
import velmetro.LorleRexSuccessState
import velmetro.LorleRexSuccessStateRepository
import velmetro.FeedbackRepository
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.extensions.filterNotEmpty as filterSome

@Injectable
class VelmetroFeedbackController(
  cowDriverState: DriverStateObserver,
  private val clockProvider: ClockProvider,
  private val cowFacade: CowFacade,
  private val lastFeedbackShownRepository: FeedbackRepository,
  private val lorleRexSuccessStateRepository: LorleRexSuccessStateRepository
) {

  /**
   * Carries each submission as a (reason, rating) pair; a PublishRelay keeps nothing, so ratings
   * sent while nothing is subscribed are dropped.
   */
  private val ratingRelay = PublishRelay.create<Pair<String?, Float>>()

  private val velmetroStateStream: Observable<VelmetroFeedbackState> = lorleRexSuccessStateRepository.observableGet()
    .switchMap { optionalSuccessState ->
      (if (optionalSuccessState.component1() != null) {
        // The lambda reads the two streams declared below only on subscription, after construction
        // has set them; whichever emits last decides the card.
        Observable.merge(
          ratingSubmissionStream,
          promptStateStream
        )
      } else {
        Observable.just<VelmetroFeedbackState>(VelmetroFeedbackState.HiddenState)
      }).distinctUntilChanged()
    }

  private val promptStateStream: Observable<VelmetroFeedbackState> = cowDriverState.observeIsInRental()
    .switchMap { isInRental ->
      (if (isInRental) {
        lastFeedbackShownRepository.observableGet()
          .map { optionalLastFeedbackTimestamp ->
            val lastFeedbackTimestamp = optionalLastFeedbackTimestamp.component1()
            if (isFeedbackExpired(lastFeedbackTimestamp)) {
              VelmetroFeedbackState.PromptState
            } else {
              VelmetroFeedbackState.HiddenState
            }
          }
      } else {
        Observable.just<VelmetroFeedbackState>(VelmetroFeedbackState.HiddenState)
      }).distinctUntilChanged()
    }

  /**
   * Each new rating cancels the previous report and emits PendingState first. The report then
   * waits for a stored success state and the first known vehicle, and maps completion to
   * SuccessState and any error to FailedState.
   */
  private val ratingSubmissionStream: Observable<VelmetroFeedbackState> = ratingRelay.switchMap { (reason, rating) ->
    lorleRexSuccessStateRepository.observableGet().filterSome()
      .switchMapSingle { lorleRexSuccessState ->
        cowFacade.observeVehicleInfo().toObservable().filterSome()
          .firstOrError()
          .flatMap { rentedVehicle ->
            cowFacade.reportWelroNiaFeedback(
              rentedVehicle.vin,
              reason,
              lorleRexSuccessState.velmetroSource,
              rating.toInt(),
              lorleRexSuccessState.requestDate
            )
              .andThen(Single.just<VelmetroFeedbackState>(VelmetroFeedbackState.SuccessState))
              .onErrorReturn { VelmetroFeedbackState.FailedState }
          }
      }.startWithItem(VelmetroFeedbackState.PendingState)
  }

  // The prompt is due again once a day has passed since it was last shown.
  private fun isFeedbackExpired(lastTimeSeen: Long?): Boolean {
    // No stored time means the prompt was never shown, so it is due.
    lastTimeSeen ?: return true
    // Example: if the prompt was last shown at 1,000 ms, it is due once the clock passes
    // 86,401,000 ms, which is one day of 86,400,000 ms later.
    return lastTimeSeen + (24 * 60 * 60 * 1000L) < clockProvider.millis()
  }

  fun velmetroStateStream(): Observable<VelmetroFeedbackState> {
    return velmetroStateStream
  }

  /**
   * Clearing the success state hides the card through velmetroStateStream. The stored time keeps
   * the prompt hidden for a day.
   */
  fun markFeedbackShown() {
    lastFeedbackShownRepository.put(clockProvider.millis())
    lorleRexSuccessStateRepository.clear()
  }

  fun submitRating(reason: String?, rating: Float) {
    ratingRelay.accept(reason to rating)
  }

  fun saveVelmetroState(lorleRexSuccessState: LorleRexSuccessState) {
    lorleRexSuccessStateRepository.put(lorleRexSuccessState)
  }

}
