/*
 * Runs in WorkManager to turn the input Data written by PreauthAuditSupervisor into a
 * PreauthAuditData and hand it to AuditSender. createWork first reads the required keys. It then
 * takes the first selected driver account for the payment profile id, builds the audit and sends
 * it. A failed send asks WorkManager to retry with exponential backoff, while missing required
 * keys end the work as success. enqueue builds a one-time request that runs only with a connected
 * network, and instances are created through WorkerFactory.
 */
package rental.tordavan.preauthLogging

import selection.SelectedDriverAccountRepository
import android.content.Context
import android_base.AppIdentifiers
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import audit.AuditSender
import cow.util.audit.AuditLevel
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 *
 * Rx Worker to sending preauth data to audit
 *
 */

class PreauthLoggerWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val appIdentifiers: AppIdentifiers,
    private val selectedDriverAccountRepository: SelectedDriverAccountRepository,
    private val auditSender: AuditSender
) : RxWorker(context, workerParameters) {

    /**
     * Reads the preauth data from the input and sends it to the audit
     */
    override fun createWork(): Single<ListenableWorker.Result> {

        val vin = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_VIN)
        val loggingSource = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_SOURCE)
        val loggingTypeInfo = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_LOGGING_TYPE_INFO)

        // Without VIN, source or type info there is nothing to label the audit with. The work
        // therefore reports success and is dropped instead of retried.
        return if (vin != null && loggingSource != null && loggingTypeInfo != null) {
            // firstOrError takes one account and stops. If the stream ends empty, the Single
            // errors, and that error is not mapped to retry here.
            selectedDriverAccountRepository.observableGet().firstOrError()
                .map { (selectedPaymentProfileId) ->

                    val offerId = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_SELECTED_OFFER_ID)
                    // The amount arrives as text and may be the string "null" written by the
                    // supervisor.
                    val amount = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_AMOUNT)
                    val level = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_LOGGER_AUDIT_LEVEL_TYPE)
                    val preauthResult = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_RESULT)
                    val preauthEventTime = inputData.getString(appIdentifiers.EXTRA_PRE_AUTH_EVENT_DATE)

                    PreauthAuditData(
                        level?.let {
                            AuditLevel.valueOf(it)
                        } ?: AuditLevel.ERROR,
                        vin,
                        loggingSource,
                        loggingTypeInfo,
                        selectedPaymentProfileId,
                        offerId,
                        amount,
                        preauthResult,
                        preauthEventTime
                    )
                }
                .flatMap { auditData ->
                    auditSender.send(auditData)
                        .andThen(Single.just(ListenableWorker.Result.success()))
                        .onErrorReturn { ListenableWorker.Result.retry() }
                }
        } else {
            Single.just(ListenableWorker.Result.success())
        }
    }

    /**
     * Needed because the constructor takes dependencies beyond the Context and WorkerParameters
     * that WorkManager passes.
     */
    interface WorkerFactory {
        fun create(
            context: Context,
            workerParameters: WorkerParameters
        ): PreauthLoggerWorker
    }

    /**
     * Builds the work request and starts the worker
     */
    companion object Enqueuer {

        fun enqueue(workManagerData: Data, context: Context) {

            // The work waits until a network connection is present.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Retries wait 2 minutes, then 4, then 8, doubling each time a send fails.
            val request = OneTimeWorkRequest.Builder(PreauthLoggerWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workManagerData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
                .build()

            // Each call enqueues a separate unnamed request, so duplicates are merged only by the
            // supervisor's distinctUntilChanged.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
