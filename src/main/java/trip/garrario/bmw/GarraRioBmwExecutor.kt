/*
 * Contract for a BLE connection that runs vehicle actions and reports each send as a stream of
 * SendDestinationResult. It also covers initialising the connection, applying a permission token,
 * checking permission validity and connection state, watching vehicle events, and releasing the
 * connection.
 */
package trip.garrario.bmw

import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import trip.ble.BleConnection
import trip.garrario.GarraRioAuditLogger

interface GarraRioBmwExecutor : BleConnection {
  val vehicleId: String

  fun initialize(): io.reactivex.rxjava3.core.Completable

  fun applyPermissionToken(permissionToken: String)

  /**
   * By default there is no audit logger, work runs on the IO scheduler, and the channel is BLE.
   * The timeout has no default and follows defaulted parameters, so callers that skip those
   * defaults must pass it by name.
   */
  fun executeActions(
      actions: Set<VehicleAction>,
      garraRioAuditLogger: GarraRioAuditLogger? = null,
      scheduler: io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io(),
      actionExecutionTimeoutMillis: Int,
      communicationChannel: CommunicationChannel = CommunicationChannel.BLE
  ): io.reactivex.rxjava3.core.Observable<SendDestinationResult>

  fun getPermissionValidity(): PermissionValidity

  fun release()

  fun observeVehicleEvents(): io.reactivex.rxjava3.core.Observable<VehicleEvent>

  fun isVehicleConnected(): Boolean
}
