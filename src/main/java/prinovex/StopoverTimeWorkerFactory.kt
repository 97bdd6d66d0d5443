package prinovex

import android.content.Context
import android_base.AppIdentifiers
import androidx.work.WorkerParameters
import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditSender
import javax.inject.Provider as Provider3
import trip.ble.BleVehicleAuditor
import trip.hw43.stopoverTime.ui.StopoverTimeWorker

/**
 * Holds providers, not instances, so each worker gets the dependencies current when it is created.
 */
class StopoverTimeWorkerFactory(private val appIdentifiers: Provider3<AppIdentifiers>,
                                private val auditSender: Provider3<AuditSender>,
                                private val rentedVehicle: Provider3<OfflineRentedVehicleRepository>,
                                private val bleActionAuditSender: Provider3<BleVehicleAuditor>) {

    /**
     * Resolves every provider on each call and passes the values to a new StopoverTimeWorker.
     */
    fun createWorker(context: Context, workerParameters: WorkerParameters): StopoverTimeWorker {
        return newInstance(context, workerParameters, appIdentifiers.get(), auditSender.get(), rentedVehicle.get(), bleActionAuditSender.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create without going through Companion.
         */
        @JvmStatic
        fun create(appIdentifiers: Provider3<AppIdentifiers>,
                   auditSender: Provider3<AuditSender>,
                   rentedVehicle: Provider3<OfflineRentedVehicleRepository>,
                   bleActionAuditSender: Provider3<BleVehicleAuditor>) = StopoverTimeWorkerFactory(appIdentifiers, auditSender, rentedVehicle, bleActionAuditSender)

        /**
         * Builds the worker from already resolved dependencies, with the same argument order as
         * the StopoverTimeWorker constructor.
         */
        fun newInstance(context: Context,
                        workerParameters: WorkerParameters,
                        appIdentifiers: AppIdentifiers,
                        auditSender: AuditSender,
                        rentedVehicle: OfflineRentedVehicleRepository,
                        bleActionAuditSender: BleVehicleAuditor): StopoverTimeWorker =
            StopoverTimeWorker(context, workerParameters, appIdentifiers, auditSender, rentedVehicle, bleActionAuditSender)
    }
}
