/*
 * Builds the config objects that describe BMW SDK vehicle actions: one kind is addressed by VIN
 * with hardware version, token and communication channel, and the other is a plain action item for
 * a config group. Both hold the given actions and timeout. Any null error title or message falls
 * back to a string resource, resolved through the factory's context when the object is
 * constructed.
 */
package trip.garrario.bmw.service

import android.content.Context
import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import feature.rental.sdk.R
import javax.inject.Singleton
import trip.garrario.bmw.service.SdkCommandConfig.ConfigGroup.ConfigGroupItem
import trip.garrario.bmw.service.SdkCommandConfig.VehicleConfig
import vehicle.HardwareVersion

/**
 *  Creates configs for different vehicle actions.
 */
@Singleton
class VehicleRequestFactory(private val context: Context) {

  /**
   * Returns a VehicleConfig, which the service delegate treats as a vehicle command: the delegate
   * registers itself as a trip part and reports background failures to the error repository.
   */
  fun createVinActionRequest(
    vin: String,
    hardwareVersion: HardwareVersion,
    token: String?,
    actions: Set<VehicleAction>,
    actionsExecutionTimeoutMillis: Int,
    communicationChannel: CommunicationChannel,
    errorTitle: String? = null,
    errorMessage: String? = null
  ): SdkCommandConfig.VehicleConfig =
    VinActionRequest(
        vin = vin,
        hardwareVersion = hardwareVersion,
        token = token,
        actions = actions,
        timeoutMillis = actionsExecutionTimeoutMillis,
        communicationChannel = communicationChannel,
        errorTitle = errorTitle,
        errorMessage = errorMessage,
        factory = this
    )

  fun createActionRequest(
    actions: Set<VehicleAction>,
    actionsExecutionTimeoutMillis: Int,
    errorTitle: String? = null,
    errorMessage: String? = null
  ): SdkCommandConfig.ConfigGroup.ConfigGroupItem =
    ActionRequest(
        actions = actions,
        timeoutMillis = actionsExecutionTimeoutMillis,
        errorTitle = errorTitle,
        errorMessage = errorMessage,
        factory = this
    )

  /**
   * factory is taken only so the nested class can read the outer context, which it cannot reach
   * without an instance.
   */
  private class ActionRequest(
    override val actions: Set<VehicleAction>,
    override val timeoutMillis: Int,
    errorTitle: String?,
    factory: VehicleRequestFactory,
    errorMessage: String?
  ) : ConfigGroupItem {

    // A null title resolves once, at construction, to the generic action title; a title given by
    // the caller, even an empty one, is kept as is.
    override val errorTitle: String =
      errorTitle ?: factory.context.getString(R.string.action_error_title)

    override val errorMessage: String =
      errorMessage ?: factory.context.getString(R.string.action_error_message)

  }

  private class VinActionRequest(
    override val vin: String,
    override val hardwareVersion: HardwareVersion,
    override val token: String?,
    override val actions: Set<VehicleAction>,
    override val timeoutMillis: Int,
    override val communicationChannel: CommunicationChannel,
    errorTitle: String?,
    errorMessage: String?,
    factory: VehicleRequestFactory
  ) : VehicleConfig {

    /**
     * Differs from ActionRequest only in its default title; both use the same default message.
     */
    override val errorTitle: String =
      errorTitle ?: factory.context.getString(R.string.vehicle_action_error_title)

    override val errorMessage: String =
      errorMessage ?: factory.context.getString(R.string.action_error_message)

  }
}
