/*
 * Sends a trip survey to the server as a background WorkManager job. The companion's enqueueWork
 * builds the request DTO from the rating, feedback and trip data and serializes it to JSON with
 * moshi. It then queues a unique one-time request that waits for a network connection. Later,
 * createWork reads that JSON back under the same key, rebuilds the DTO and submits it through the
 * api client. A failed submission is logged, tracked and turned into a retry.
 */
package survey.domain

import android.content.Context
import androidUtils.LogScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import androidx.work.workDataOf
import communication.serialization.internal.moshi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.logging3.Logger2 as Logger
import app.api.SyveFenSurveyApiClient
import survey.data.dto.SyveFenSurveyRequestDto
import survey.data.dto.FeedbackDataDto
import survey.data.dto.SurveyTripDataDto
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.ErrorHandler

class SendSyveFenSurveyWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val crashLogs: ErrorHandler,
    private val api: SyveFenSurveyApiClient,
    private val analytics: AnalyticsTracker,
) : RxWorker(context, workerParameters) {

    /**
     * The result is success unless the submit Completable fails, in which case it becomes retry;
     * the error hooks above onErrorReturnItem still see the throwable before it is swallowed.
     */
    override fun createWork(): Single<Result> {
        val requestData = inputData.getString(WorkerCompanion.SURVEY_DTO_KEY)
        // Missing or unreadable input is reported but not retried
        if (requestData == null) {
            analytics.trackEvents(
                AnalyticsEvent.RateTripFailed(
                    hashMapOf("error_message" to "Request data not passed to work manager!")
                )
            )
            // Retrying would only read the same input again, so the job ends here.
            return Single.just(Result.success())
        }
        val dto = try {
            // The !! turns a null parse result into an exception, so it falls into the same catch
            // branch as malformed JSON.
            moshi.value.adapter(SyveFenSurveyRequestDto::class.java)
                .fromJson(requestData)!!
        } catch (e: Exception) {
            analytics.trackEvents(
                AnalyticsEvent.RateTripFailed(
                    hashMapOf("error_message" to "Request data can't be deserialized!")
                )
            )
            return Single.just(Result.success())
        }

        // The order matters: the first doOnComplete tracks ReturnStarted, the second logs, and
        // andThen emits success only after the Completable finished without error.
        return api.submit(dto)
            .doOnSubscribe(SendingStartedLogger(dto))
            .doOnComplete { reportSent() }
            .doOnError {
                // An error is reported three ways: to the crash handler, to analytics with the DTO
                // attached, and to the log.
                crashLogs.handleError(it)
                analytics.trackEvents(
                    AnalyticsEvent.RateTripFailed(
                        hashMapOf("survey_dto" to dto, "error_message" to it)
                    )
                )
                Logger.warning(LogScope.END_RENTAL_SURVEY, "Sending data failed!", it)
            }
            .doOnComplete { logSendingCompleted() }
            .andThen(Single.just(Result.success()))
            .doOnError(WorkerErrorLogger)
            // A failed submission is retried with the backoff set in enqueueWork
            .onErrorReturnItem(Result.retry())
            .doOnSuccess(WorkerResultLogger)
    }

    private class SendingStartedLogger(private val dto: SyveFenSurveyRequestDto) :
        Consumer<Disposable> {
        override fun accept(it: Disposable) {
            Logger.debug(LogScope.END_RENTAL_SURVEY, "Started sending $dto")
        }
    }

    private object WorkerErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.error(LogScope.END_RENTAL_SURVEY, "Worker error", it)
        }
    }

    private object WorkerResultLogger : Consumer<Result> {
        override fun accept(it: Result) {
            Logger.debug(LogScope.END_RENTAL_SURVEY, "Worker result: $it")
        }
    }

    private fun reportSent() {
        analytics.trackEvents(AnalyticsEvent.ReturnStarted)
    }

    private fun logSendingCompleted() {
        Logger.debug(LogScope.END_RENTAL_SURVEY, "Sending completed")
    }

    companion object WorkerCompanion {

        /**
         * The same key is written by enqueueWork and read by createWork.
         */
        private const val SURVEY_DTO_KEY = "survey_dto"

        fun enqueueWork(
            rating: Int,
            feedback: String?,
            tripDataDto: SurveyTripDataDto?,
            currentLocale: Locale,
            appVersion: String,
            context: Context,
        ) {
            // Nullable trip fields pass through toString(), so a null trip or field is sent as the
            // text "null"; only message and rentalUUID keep a real null.
            val feedbackDataDto = FeedbackDataDto(
                message = feedback,
                rating = rating.toString(),
                fuelType = tripDataDto?.fuelType.toString(),
                language = currentLocale.language,
                rentalUUID = tripDataDto?.rentalUUID,
            )
            val requestDataDto = SyveFenSurveyRequestDto(
                data = feedbackDataDto,
                locationName = tripDataDto?.locationName.toString(),
                vehicleModel = tripDataDto?.buildSeriesString.toString(),
                vin = tripDataDto?.vin.toString(),
                hwType = tripDataDto?.hardwareVersion?.name.toString(),
                appVersion = appVersion,
            )
            val jsonDto = moshi.value.adapter(SyveFenSurveyRequestDto::class.java)
                .toJson(requestDataDto)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = workDataOf(SURVEY_DTO_KEY to jsonDto)
            val workRequest = OneTimeWorkRequest.Builder(SendSyveFenSurveyWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
                .build()
            // The unique-work name comes from the DTO's hashCode. With KEEP, a second enqueue that
            // yields the same hashCode is ignored while the first job is still pending or running.
            val tag = SendSyveFenSurveyWorker::class.simpleName + ": ${requestDataDto.hashCode()}"

            WorkManager.getInstance(context)
                .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
        }
    }

    /**
     * Declares how a SendSyveFenSurveyWorker is created from the two values WorkManager supplies;
     * the other constructor dependencies must come from the implementer.
     */
    interface WorkerFactory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): SendSyveFenSurveyWorker
    }
}
