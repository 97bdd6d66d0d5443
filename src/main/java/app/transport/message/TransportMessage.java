/*
 * A typed payload together with the MessageType that goes with it.
 */
package app.transport.message;

import de.sysalio.odm.techonlysdk.blesdk.internal.api.transport.MessageType;

public interface TransportMessage<T> {

    T getMessage();

    MessageType getType();
}
