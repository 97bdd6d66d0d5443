/*
 * Maps each server CommunicationChannel to the SDK value of the same name; the when has no else
 * branch, so it won't compile while any server value is unmapped.
 */
package trip.garrario.bmw.service

import cow.communication.events.fromServer.CommunicationChannel as ServerCommunicationChannel
import de.sysalio.odm.techonlysdk.CommunicationChannel

private fun ServerCommunicationChannel.velbeTiaCommunicationChannel(): CommunicationChannel = when (this) {
    ServerCommunicationChannel.BLE -> CommunicationChannel.BLE
    ServerCommunicationChannel.HTTP -> CommunicationChannel.HTTP
}
