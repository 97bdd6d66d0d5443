/*
 * Background job that reports one stopover timing record as an audit. createWork waits for the
 * first non-empty rented vehicle with HW43 hardware. It reads the type, duration and error message
 * that the supervisor put into the input data, then builds and sends an audit. A completed send
 * ends with success, and a failed send asks for a retry.
 */
package trip.hw43.stopoverTime.ui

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
import audit2.BLEActionAuditData as BleActionAuditData
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty
import trip.ble.BleVehicleAuditor
import vehicle.HardwareVersion
import app.vehicle.OfflineRentedVehicleRepository

class StopoverTimeWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val appIdentifiers: AppIdentifiers,
    private val auditSender: AuditSender,
    private val rentedVehicle: OfflineRentedVehicleRepository,
    private val bleActionAuditSender: BleVehicleAuditor,
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<ListenableWorker.Result> {
        // firstOrError emits only after a matching vehicle appears; if the stream ends first, the
        // Single fails, and only errors from the send step are mapped to retry.
        return rentedVehicle.observe()
            .filterNotEmpty()
            .filter(Hw43Predicate)
            .firstOrError()
            .flatMap { vehicle ->
                val stopoverExecutionTime = workerParameters.inputData.getLong(appIdentifiers.EXTRA_STOPOVER_TRANSACTION_TIME, -1L)
                // Falls back to a generic label when the type entry is absent.
                val stopoverType = workerParameters.inputData.getString(appIdentifiers.EXTRA_STOPOVER_TRANSACTION_TYPE) ?: "Stopover time"
                // Only the message text survives in work data, so the error is rebuilt as a plain
                // Throwable without its original type or stack.
                val stopoverThrowable = workerParameters.inputData.getString(appIdentifiers.EXTRA_STOPOVER_TRANSACTION_THROWABLE)

                bleActionAuditSender.createAuditStream(
                    hardwareVersion = vehicle.hardwareVersion,
                    identifier = "stopover",
                    message = stopoverType,
                    vin = vehicle.vin,
                    buildSeries = vehicle.buildSeries?.buildSeriesId,
                    locationId = vehicle.locationId,
                    error = stopoverThrowable?.let { Throwable(it) },
                    transactionDuration = stopoverExecutionTime,
                ).flatMap(AuditSendingFunction(this))
            }
    }

    /**
     * Turns an audit into a work result: when the send completes the result is success, and any
     * error of whatever kind becomes retry.
     */
    private class AuditSendingFunction(
        private val ctx: StopoverTimeWorker
    ) : Function<BleActionAuditData, SingleSource<out ListenableWorker.Result>> {

        override fun apply(input: BleActionAuditData): SingleSource<out ListenableWorker.Result> =
            sendAuditData(input)

        private fun sendAuditData(
            audit: BleActionAuditData,
        ): SingleSource<out ListenableWorker.Result> =
            ctx.auditSender.send(audit)
                .andThen(Single.just(ListenableWorker.Result.success()))
                .onErrorReturn {
                    toFailureResult(it)
                }

        private fun toFailureResult(error: Throwable): ListenableWorker.Result {
            return ListenableWorker.Result.retry()
        }
    }

    /**
     * Vehicles with other hardware versions are skipped while createWork waits for a match.
     */
    private object Hw43Predicate : Predicate<RentedVehicle> {
        override fun test(t: RentedVehicle): Boolean = t.hardwareVersion == HardwareVersion.HW43
    }

    companion object {
        fun enqueue(workManagerData: Data, context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Exponential backoff starting at three minutes spaces retries roughly 3, 6, then 12
            // minutes apart, within WorkManager's maximum delay; no run starts without a connected
            // network.
            val workRequest =
                OneTimeWorkRequest.Builder(StopoverTimeWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(workManagerData)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 3, TimeUnit.MINUTES)
                    .build()

            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }

    /**
     * Only context and parameters are supplied for each job, so the remaining constructor
     * arguments must come from the implementing factory.
     */
    interface Factory {
        public fun create(
            context: Context,
            workerParameters: WorkerParameters,
        ): StopoverTimeWorker
    }
}
