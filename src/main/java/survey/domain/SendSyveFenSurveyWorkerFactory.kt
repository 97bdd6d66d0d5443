/*
 * Builds SendSyveFenSurveyWorker instances from a Context and WorkerParameters. The factory stores
 * Providers for the error handler, API client and analytics tracker, and resolves them only when a
 * worker is requested. It then passes the resolved values to newWorker, which calls the worker
 * constructor.
 */
package survey.domain

import android.content.Context
import androidx.work.WorkerParameters
import app.api.SyveFenSurveyApiClient
import app.config.AnalyticsTracker
import app.config.ErrorHandler
import javax.inject.Provider

class SendSyveFenSurveyWorkerFactory(
    private val crashLogs: Provider<ErrorHandler>,
    private val api: Provider<SyveFenSurveyApiClient>,
    private val analytics: Provider<AnalyticsTracker>,
) {
    fun createWorker(
        context: Context,
        workerParameters: WorkerParameters
    ): SendSyveFenSurveyWorker {
        // Each Provider's get() runs once per worker created, so whether workers share these
        // dependencies depends on how each Provider is scoped.
        return newWorker(
            context,
            workerParameters,
            crashLogs.get(),
            api.get(),
            analytics.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create without going through the Companion instance.
         */
        @JvmStatic
        fun create(
            crashLogs: Provider<ErrorHandler>,
            api: Provider<SyveFenSurveyApiClient>,
            analytics: Provider<AnalyticsTracker>,
        ): SendSyveFenSurveyWorkerFactory {
            return SendSyveFenSurveyWorkerFactory(
                crashLogs,
                api,
                analytics
            )
        }

        /**
         * Lets a worker be built directly from resolved values without any Provider.
         */
        fun newWorker(
            context: Context,
            workerParameters: WorkerParameters,
            crashLogs: ErrorHandler,
            api: SyveFenSurveyApiClient,
            analytics: AnalyticsTracker,
        ): SendSyveFenSurveyWorker {
            return SendSyveFenSurveyWorker(
                   context,
                   workerParameters,
                    crashLogs,
                    api,
                    analytics
            )
        }

    }
}
