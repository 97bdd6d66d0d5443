package trip.garrario.bmw.service

import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import vehicle.HardwareVersion

/**
 * Shared shape of a queued command: the set of vehicle actions it runs, its timeout and the error
 * texts shown when it fails.
 */
interface SdkCommandConfig {

    val actions: Set<VehicleAction>
    val timeoutMillis: Int
    val errorMessage: String
    val errorTitle: String

    /**
     * Ties a command to one vehicle, identified by VIN, hardware version and communication
     * channel.
     */
    interface VehicleConfig : SdkCommandConfig {
        override val actions: Set<VehicleAction>
        val token: String?
        override val timeoutMillis: Int
        val hardwareVersion: HardwareVersion
        val communicationChannel: CommunicationChannel
        val vin: String
    }

    interface ConfigGroup : SdkCommandConfig {

        interface ConfigGroupItem : ConfigGroup {

        }
    }
}
