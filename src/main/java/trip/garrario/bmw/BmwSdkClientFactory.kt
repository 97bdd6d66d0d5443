package trip.garrario.bmw

import android.content.Context
import dagger.internal.Factory
import trip.bmw.BmwPermissionPreconditionInteractor
import trip.bmw.BmwSdkRepository
import trip.ble.BleVehicleAuditor
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.VehicleRequestFactory
import app.vehicle.OfflineRentedVehicleRepository
import timeout.BmwTimeoutProvider

/**
 * Builds a BmwSdkClient from eight providers. Nothing is resolved at construction: every get call
 * asks each provider for a value, so the client receives whatever instances those providers yield
 * at that moment, possibly new ones each time.
 */
class BmwSdkClientFactory(
    private val context: qa.a_2<Context>,
    private val executionConfigFactory: qa.a_2<VehicleRequestFactory>,
    private val bmwSdkRepository: qa.a_2<BmwSdkRepository>,
    private val rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
    private val bleActionAuditSender: qa.a_2<BleVehicleAuditor>,
    private val bmwSdkCommandsQueue: qa.a_2<BmwSdkCommandsQueue>,
    private val bmwTimeoutProvider: qa.a_2<BmwTimeoutProvider>,
    private val bmwPermissionPreconditionInteractor: qa.a_2<BmwPermissionPreconditionInteractor>
) : Factory<BmwSdkClient> {
  override fun `get`(): BmwSdkClient {
    // Dependencies are resolved in constructor order: context, request factory, SDK repository,
    // rented vehicle repository, audit sender, command queue, timeout provider, then permission
    // interactor. Any exception from one provider stops creation before later providers are asked.
    return CREATOR.newInstance(this.context.`get`(), this.executionConfigFactory.`get`(),
        this.bmwSdkRepository.`get`(), this.rentedVehicleRepository.`get`(),
        this.bleActionAuditSender.`get`(), this.bmwSdkCommandsQueue.`get`(),
        this.bmwTimeoutProvider.`get`(), this.bmwPermissionPreconditionInteractor.`get`())
  }

  companion object CREATOR {
    @JvmStatic
    fun create(
        context: qa.a_2<Context>,
        executionConfigFactory: qa.a_2<VehicleRequestFactory>,
        bmwSdkRepository: qa.a_2<BmwSdkRepository>,
        rentedVehicleRepository: qa.a_2<OfflineRentedVehicleRepository>,
        bleActionAuditSender: qa.a_2<BleVehicleAuditor>,
        bmwSdkCommandsQueue: qa.a_2<BmwSdkCommandsQueue>,
        bmwTimeoutProvider: qa.a_2<BmwTimeoutProvider>,
        bmwPermissionPreconditionInteractor: qa.a_2<BmwPermissionPreconditionInteractor>
    ): BmwSdkClientFactory =
        BmwSdkClientFactory(context, executionConfigFactory, bmwSdkRepository,
        rentedVehicleRepository, bleActionAuditSender, bmwSdkCommandsQueue, bmwTimeoutProvider,
        bmwPermissionPreconditionInteractor)

    /**
     * Passes the resolved values straight to the client constructor in the same order, with no
     * null check here, unlike the module-based factories above; argument order must match the
     * constructor exactly because several types could otherwise be swapped unnoticed only if they
     * shared a type.
     */
    fun newInstance(context: Context, executionConfigFactory: VehicleRequestFactory,
        bmwSdkRepository: BmwSdkRepository,
        rentedVehicleRepository: OfflineRentedVehicleRepository,
        bleActionAuditSender: BleVehicleAuditor, bmwSdkCommandsQueue: BmwSdkCommandsQueue,
        bmwTimeoutProvider: BmwTimeoutProvider,
        bmwPermissionPreconditionInteractor: BmwPermissionPreconditionInteractor): BmwSdkClient =
        BmwSdkClient(context, executionConfigFactory, bmwSdkRepository, rentedVehicleRepository,
        bleActionAuditSender, bmwSdkCommandsQueue, bmwTimeoutProvider,
        bmwPermissionPreconditionInteractor)
  }
}
