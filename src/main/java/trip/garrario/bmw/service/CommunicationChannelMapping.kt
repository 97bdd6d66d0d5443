package trip.garrario.bmw.service

import cow.communication.events.fromServer.CommunicationChannel
import de.sysalio.odm.techonlysdk.CommunicationChannel as VelbeTiaChannel

/**
 * The vehicle SDK's channel of the same name.
 */
fun CommunicationChannel.toVelbeTiaChannel(): VelbeTiaChannel = VelbeTiaChannel.valueOf(name)
