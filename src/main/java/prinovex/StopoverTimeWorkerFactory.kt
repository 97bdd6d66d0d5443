/*
 * Builds StopoverTimeWorker objects, pulling each dependency from a javax.inject Provider when a
 * worker is created rather than when the factory is built. The companion create wraps the four
 * providers into a factory. createWorker resolves them with get() and hands them to newInstance,
 * which calls the worker constructor. The Context and WorkerParameters are supplied separately for
 * each worker.
 */
package prinovex

import android.content.Context
import android_base.AppIdentifiers
import androidx.work.WorkerParameters
import app.vehicle.OfflineRentedVehicleRepository
import audit.AuditSender
import javax.inject.Provider
import trip.ble.BleVehicleAuditor
import trip.hw43.stopoverTime.ui.StopoverTimeWorker

class StopoverTimeWorkerFactory(private val appIdentifiers: Provider<AppIdentifiers>,
                                private val auditSender: Provider<AuditSender>,
                                private val rentedVehicle: Provider<OfflineRentedVehicleRepository>,
                                private val bleActionAuditSender: Provider<BleVehicleAuditor>) {

    /**
     * Calls get() on every provider each time, so each worker receives whatever instances the
     * providers yield at that moment.
     */
    fun createWorker(context: Context, workerParameters: WorkerParameters): StopoverTimeWorker {
        return newInstance(context, workerParameters, appIdentifiers.get(), auditSender.get(), rentedVehicle.get(), bleActionAuditSender.get())
    }

    companion object {
        @JvmStatic
        fun create(appIdentifiers: Provider<AppIdentifiers>,
                   auditSender: Provider<AuditSender>,
                   rentedVehicle: Provider<OfflineRentedVehicleRepository>,
                   bleActionAuditSender: Provider<BleVehicleAuditor>) = StopoverTimeWorkerFactory(appIdentifiers, auditSender, rentedVehicle, bleActionAuditSender)

        /**
         * Takes already resolved dependencies, so callers can build a worker without going through
         * providers.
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
