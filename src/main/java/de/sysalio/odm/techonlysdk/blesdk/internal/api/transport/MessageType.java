package de.sysalio.odm.techonlysdk.blesdk.internal.api.transport;

/**
 * Enumeration of message classes.
 */
public enum MessageType {
    /**
     * The {@link Message} contains a {@link Opcode} in - or outbound message.
     */
    OPCODE,
    /**
     * The {@link Message} contains an {@link Order} in inbound vehicle message.
     */
    ORDER,
    /**
     * The {@link Message} contains a {@link Vehicle} message from an unknown {@link Generation}
     * in outbound message.
     */
    VEHICLE
}
