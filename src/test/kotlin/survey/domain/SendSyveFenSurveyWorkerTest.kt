/*
 * Checks that the end of rental survey worker, started without its input data, still ends in
 * success and records the problem as an analytics event. The test gives analytics consent, starts
 * the application, builds the worker through the WorkManager's configured factory so that it gets
 * the application's dependencies, runs it, and reads the last recorded event.
 */
package survey.domain

import application.giveConsent
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import app.workers.workerParameters
import application.startApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SendSyveFenSurveyWorkerTest {

    @Test
    fun withoutItsSurveyTheWorkerTracksTheFailureThroughTheAppsEventTrackerAndSucceeds() {
        // With the user's analytics consent, tracked actions also reach the tracking middleware,
        // which asks the notification router whether pushes are on.
        giveConsent("GoogleAnalytics")
        val application = startApplication()
        val workerFactory = WorkManager.getInstance(application).configuration.workerFactory
        // The configured factory builds the worker as the application would build it. The cast
        // throws if the factory returns another type.
        val worker = workerFactory.createWorkerWithDefaultFallback(
            application, SendSyveFenSurveyWorker::class.java.name, workerParameters(workerFactory),
        ) as SendSyveFenSurveyWorker

        // The parameters carry no input data, which is the case under test, yet the work still
        // returns success.
        assertEquals(Result.success(), worker.createWork().blockingGet())

        // Only the last event is checked, so events tracked earlier during start-up don't affect
        // the result.
        val (name, params) = FirebaseAnalytics.getInstance().events.last()
        assertEquals("action_rate_trip_failed", name)
        assertEquals("Request data not passed to work manager!", params.getString("error_message"))
    }
}
