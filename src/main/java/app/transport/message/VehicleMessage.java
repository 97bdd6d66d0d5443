/*
 * A VEHICLE-type message whose bytes are stored and returned exactly as given.
 */
package app.transport.message;

import de.sysalio.odm.techonlysdk.blesdk.internal.api.transport.MessageType;

public class VehicleMessage extends AbstractTransportMessage<byte[]> {

    public VehicleMessage(final byte[] message) {
        super(message, MessageType.VEHICLE);
    }
}
