/*
 * An ORDER-type message whose bytes are stored and returned exactly as given.
 */
package app.transport.message;

import de.sysalio.odm.techonlysdk.blesdk.internal.api.transport.MessageType;

public class OrderMessage extends AbstractTransportMessage<byte[]> {

    public OrderMessage(final byte[] message) {
        super(message, MessageType.ORDER);
    }
}
