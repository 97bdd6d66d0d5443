package trip.garrario.bmw.service

import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import vehicle.HardwareVersion

/**
 * Shared shape of a queued command: the set of vehicle actions it runs, plus an order, a name and
 * a description.
 */
interface SdkCommandConfig {

    val actions: Set<VehicleAction>
    val order: Int
    val name: String
    val description: String

    /**
     * Ties a command to one vehicle, identified by VIN, hardware version and communication
     * channel.
     */
    interface VehicleConfig : SdkCommandConfig {
        override val actions: Set<VehicleAction>
        val label: String?
        override val order: Int
        val hardwareVersion: HardwareVersion
        val communicationChannel: CommunicationChannel
        val vin: String
    }

    interface ConfigGroup : SdkCommandConfig {

        interface ConfigGroupItem : ConfigGroup {

        }
    }
}
