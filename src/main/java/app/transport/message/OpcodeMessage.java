/*
 * Wraps an OpcodeV2 and an optional payload as a TransportMessage of type OPCODE, and builds the
 * byte frame only when the message is first read.
 */
package app.transport.message;

import de.sysalio.odm.techonlysdk.blesdk.internal.api.transport.MessageType;
import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;

/**
 * Opcode based TransportMessage.
 * We pay for the used opcode-version based builder in case we need it.
 */
public class OpcodeMessage implements TransportMessage<byte[]> {

    private final OpcodeV2 opcode;
    private final byte[] payload;
    private byte[] frame;

    public OpcodeMessage(final OpcodeV2 opcode, final byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
    }

    /**
     * The payload is null here and is passed as null to opcode.createFrame.
     */
    public OpcodeMessage(final OpcodeV2 opcode) {
        this(opcode, null);
    }

    @Override
    public byte[] getMessage() {
        // The frame is built on the first call and cached, so later calls return the same array
        // without rebuilding it.
        if (this.frame == null) {
            this.frame = opcode.createFrame(payload).build();
        }
        return this.frame;
    }

    @Override
    public MessageType getType() {
        return MessageType.OPCODE;
    }
}
