/*
 * Keeps a payload and its MessageType, both fixed at construction, for TransportMessage
 * implementations whose content and type are known up front.
 */
package app.transport.message;

import de.sysalio.odm.techonlysdk.blesdk.internal.api.transport.MessageType;

public abstract class AbstractTransportMessage<T> implements TransportMessage<T> {

    private final T message;
    private final MessageType type;

    public AbstractTransportMessage(final T message, final MessageType type) {
        this.message = message;
        this.type = type;
    }

    @Override
    public T getMessage() {
        return message;
    }

    @Override
    public MessageType getType() {
        return type;
    }
}
