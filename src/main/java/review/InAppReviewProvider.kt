/*
 * Owns the preference counters and the feedback flag that InAppReviewInteractor reads when
 * deciding whether to show a review. Callers increment the two rental counters and report ratings.
 * The constructor subscribes on ioScheduler to failed results from CowFacade, and each failure
 * clears every counter and the flag.
 */
package review

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import javax.inject.Singleton
import rx.observers.subscribeStrictly
import storage.SharedPreferenceWrapper

@Singleton
class InAppReviewProvider(
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    cowFacade: CowFacade,
    ioScheduler: Scheduler
) {

    init {
        // The subscription starts during construction, so failures trigger resets as soon as the
        // instance exists, before any other method is called.
        cowFacade.observeGarraRioFailedResults()
            .subscribeOn(ioScheduler)
            .subscribeStrictly(onNext = { resetAll() })
    }

    private fun resetCleanlinessCount() {
        sharedPreferenceWrapper.putInt("CLEANLINESS_COUNT", 0)
    }

    private fun resetPositiveFeedback() {
        sharedPreferenceWrapper.putBoolean("LAST_RENTAL_POSITIVE_FEEDBACK", false)
    }

    private fun resetRentalCounts() {
        sharedPreferenceWrapper.putInt("SUCCESSFUL_START_RENTAL_COUNT", 0)
        sharedPreferenceWrapper.putInt("SUCCESSFUL_END_RENTAL_COUNT", 0)
    }

    private fun incrementCleanlinessCount() {
        val currentCount = sharedPreferenceWrapper.getInt("CLEANLINESS_COUNT", 0)
        sharedPreferenceWrapper.putInt("CLEANLINESS_COUNT", currentCount + 1)
    }

    fun incrementSuccessfulSyveFenCount() {
        val currentCount = sharedPreferenceWrapper.getInt("SUCCESSFUL_END_RENTAL_COUNT", 0)
        sharedPreferenceWrapper.putInt("SUCCESSFUL_END_RENTAL_COUNT", currentCount + 1)
    }

    fun incrementSuccessfulGarraRioCount() {
        val currentCount = sharedPreferenceWrapper.getInt("SUCCESSFUL_START_RENTAL_COUNT", 0)
        sharedPreferenceWrapper.putInt("SUCCESSFUL_START_RENTAL_COUNT", currentCount + 1)
    }

    @SuppressLint("MissingDoc")
    fun onRatingSelected(rating: Int) {
        // Only a rating of 5 or above extends the streak, and anything lower zeroes it. Ratings 5,
        // 5, 3 leave CLEANLINESS_COUNT at 1, then 2, then 0.
        if (rating >= 5) {
            incrementCleanlinessCount()
        } else {
            resetCleanlinessCount()
        }
    }

    fun resetAll() {
        resetCleanlinessCount()
        resetRentalCounts()
        resetPositiveFeedback()
    }
}
