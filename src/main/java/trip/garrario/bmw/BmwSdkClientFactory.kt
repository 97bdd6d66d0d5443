/*
 * Dagger factory that builds a BmwSdkClient from eight injected dependencies. Each dependency is
 * held as a javax.inject.Provider and is only resolved when get is called. get resolves all eight
 * in one fixed order and passes them to newInstance, which calls the BmwSdkClient constructor in
 * that same order. create is the static entry point that generated component code uses to obtain
 * the factory itself.
 */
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
 * The factory keeps only Providers, so building it never creates a dependency; the work is
 * deferred until get.
 */
class BmwSdkClientFactory(
    private val context: javax.inject.Provider<Context>,
    private val executionConfigFactory: javax.inject.Provider<VehicleRequestFactory>,
    private val bmwSdkRepository: javax.inject.Provider<BmwSdkRepository>,
    private val rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
    private val bleActionAuditSender: javax.inject.Provider<BleVehicleAuditor>,
    private val bmwSdkCommandsQueue: javax.inject.Provider<BmwSdkCommandsQueue>,
    private val bmwTimeoutProvider: javax.inject.Provider<BmwTimeoutProvider>,
    private val bmwPermissionPreconditionInteractor: javax.inject.Provider<BmwPermissionPreconditionInteractor>
) : Factory<BmwSdkClient> {
  /**
   * Every call resolves each Provider again, so whether dependencies are shared between clients
   * depends on how those Providers are scoped, not on this class.
   */
  override fun `get`(): BmwSdkClient {
    return CREATOR.newInstance(this.context.`get`(), this.executionConfigFactory.`get`(),
        this.bmwSdkRepository.`get`(), this.rentedVehicleRepository.`get`(),
        this.bleActionAuditSender.`get`(), this.bmwSdkCommandsQueue.`get`(),
        this.bmwTimeoutProvider.`get`(), this.bmwPermissionPreconditionInteractor.`get`())
  }

  companion object CREATOR {
    @JvmStatic
    fun create(
        context: javax.inject.Provider<Context>,
        executionConfigFactory: javax.inject.Provider<VehicleRequestFactory>,
        bmwSdkRepository: javax.inject.Provider<BmwSdkRepository>,
        rentedVehicleRepository: javax.inject.Provider<OfflineRentedVehicleRepository>,
        bleActionAuditSender: javax.inject.Provider<BleVehicleAuditor>,
        bmwSdkCommandsQueue: javax.inject.Provider<BmwSdkCommandsQueue>,
        bmwTimeoutProvider: javax.inject.Provider<BmwTimeoutProvider>,
        bmwPermissionPreconditionInteractor: javax.inject.Provider<BmwPermissionPreconditionInteractor>
    ): BmwSdkClientFactory =
        BmwSdkClientFactory(context, executionConfigFactory, bmwSdkRepository,
        rentedVehicleRepository, bleActionAuditSender, bmwSdkCommandsQueue, bmwTimeoutProvider,
        bmwPermissionPreconditionInteractor)

    /**
     * The parameter order must match the BmwSdkClient constructor, because the arguments are
     * passed by position.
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
