/*
 * Decides, whenever an activity starts, whether to ask for an in-app review, using counters and a
 * feedback flag stored in shared preferences. onStart reads the four stored values and passes the
 * three counters to eligibilityStream. It keeps the result only if it is true and the feedback
 * flag is set, then waits three seconds, resets everything through InAppReviewProvider and
 * requests the review. Both classes read and write the same preference keys, so the key strings
 * must match.
 */
package review

import android_base.ActivityLifecycle
import android_base.BaseActivity
import androidUtils.LogScope
import commonutils.AppRestarter
import io.reactivex.rxjava3.core.Observable
import app.config.AnalyticsTracker
import scopes.Injectable
import app.logging3.Logger2
import rx.observers.subscribeStrictly
import storage.SharedPreferenceWrapper
import java.util.concurrent.TimeUnit

@Injectable
class InAppReviewInteractor(
    private val analytics: AnalyticsTracker,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val inAppReviewProvider: InAppReviewProvider
) : ActivityLifecycle.LifecycleHookBase() {

    override fun onCreate(context: BaseActivity) {
        disposeAll()
    }

    override fun onStart(context: BaseActivity) {
        Logger2.debug(LogScope.IN_APP_REVIEW, "Review: In-app review flow started")
        val cleanlinessCounter = sharedPreferenceWrapper.getInt("CLEANLINESS_COUNT", 0)
        val successfulGarraRio =
            sharedPreferenceWrapper.getInt("SUCCESSFUL_START_RENTAL_COUNT", 0)
        val successfulSyveFen =
            sharedPreferenceWrapper.getInt("SUCCESSFUL_END_RENTAL_COUNT", 0)
        // The flag is read once here, so the filter below uses this snapshot, not a value written
        // during the three-second delay.
        val lastPositiveFeedback =
            sharedPreferenceWrapper.getBoolean("LAST_RENTAL_POSITIVE_FEEDBACK", false)

        eligibilityStream(
            cleanlinessCounter,
            successfulGarraRio,
            successfulSyveFen
        )
            .filter { it && lastPositiveFeedback }
            .delay(3000L, TimeUnit.MILLISECONDS)
            .subscribeStrictly(
                allowCompletion = true,
                onNext = {
                    Logger2.info(LogScope.LOGIC, "Showing in app review")
                    inAppReviewProvider.resetAll()
                    AppRestarter.requestInAppReview(context) {
                        analytics.trackEvents(
                            AnalyticsTracker.AnalyticsEvent.InAppReviewDialogShown(
                                duration = it.toInt()
                            )
                        )
                    }
                }
            )
            .autoDispose("onStart")
    }

    companion object {
        fun eligibilityStream(
            cleanlinessCounter: Int,
            successfulGarraRio: Int,
            successfulSyveFen: Int
        ): Observable<Boolean> {
            // Example: counts 1, 1, 1 give true through the first clause; 0, 2, 3 give false; 0,
            // 3, 3 give true through the second. The observable emits this one value and then
            // completes.
            return Observable.just(
                (
                        cleanlinessCounter >= 1 &&
                                successfulGarraRio > 0 &&
                                successfulSyveFen > 0
                        ) ||
                        (
                                successfulGarraRio >= 3 &&
                                        successfulSyveFen >= 3
                                )
            )
        }
    }
}
