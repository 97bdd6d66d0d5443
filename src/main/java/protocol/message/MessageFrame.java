package protocol.message;

import crypto.ecdsa.SignatureCodec;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;
import packet.format.PacketFormat;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

/**
 * This class is used to create a frame for a message.
 */
public class MessageFrame implements Frame {
    /**
     * Logger for this class.
     */
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(MessageFrame.class);
    /**
     * The opcode.
     */
    private final PacketFormat opcode;
    /**
     * The signature and its encoded length.
     */
    private byte[] signature;
    private byte[] signatureLength;
    /**
     * The payload.
     */
    private final byte[] payload;
    /**
     * The payload length.
     */
    private final byte[] payloadLength;

    /**
     * Constructor for MessageFrame.
     *
     * @param opcode The opcode.
     * @param payload The payload.
     */
    public MessageFrame(PacketFormat opcode, byte[] payload) {
        this.signature = null;
        this.signatureLength = null;
        this.opcode = opcode;
        // A null payload becomes empty, so payload is never null and encodes with length bytes
        // 0,0.
        byte[] payload2 = payload == null ? new byte[0] : payload;
        this.payload = payload2;
        this.payloadLength = encodeLength(payload2);
    }

    /**
     * Calculates the size of the encoded message.
     *
     * @return The size of the encoded message.
     */
    private int encodedSize() {
        // 4 bytes cover version, header and the 2-byte length; e.g. a 10-byte payload gives 14,
        // and a signed frame with a 64-byte signature adds 2+64 for 80.
        int result = payload.length > 0 ? 4 + payload.length : 4;
        if (this.opcode.isSigned()) {
            // Assumes signature is set for signed opcodes; build checks this before calling.
            return result + 2 + this.signature.length;
        }
        return result;
    }

    /**
     * Returns the low two bytes of the big-endian length, e.g. 300 gives 0x01 0x2C; lengths above
     * 65535 silently lose their high bits, so callers must bound them first.
     */
    static byte[] encodeLength(byte[] b) {
        if (b == null || b.length == 0) {
            return new byte[]{0, 0};
        }
        ByteBuffer tmpbuf = ByteBuffer.allocate(4);
        tmpbuf.putInt(b.length);
        return Arrays.copyOfRange(tmpbuf.array(), 2, 4);
    }

    /**
     * Decodes the given data into a Frame object.
     *
     * @param data the data to be decoded
     * @return a Frame object with the decoded data, or null if the data was invalid
     * @throws IOException if reading from the stream fails
     */
    public static MessageFrame decode(InputStream data) throws IOException {
        DataInputStream in = new DataInputStream(data);
        try {
            // Only version 2 is accepted; any other version is logged and yields null rather than
            // an exception.
            byte version = in.readByte();
            if (version != 2) {
                LOGGER.error("Got message with wrong version. Got={}, Expected={}", Byte.valueOf(version), Byte.valueOf((byte) 2));
                return null;
            }
            OpcodeV2 command = OpcodeV2.fromHeader(in.readByte());
            // The payload is prefixed by its unsigned 16-bit length, so it can be 0 to 65535
            // bytes.
            byte[] payload = SignatureCodec.readBytes(in.readUnsignedShort(), in);
            MessageFrame message = new MessageFrame(command, payload);
            // Only opcodes marked signed carry a trailing signature length and bytes.
            if (command.isSigned()) {
                message.setSignature(SignatureCodec.readBytes(in.readUnsignedShort(), in));
            }
            int minimumSize = message.getOpcode().getPayloadMinimum();
            int maximumSize = message.getOpcode().getPayloadMaximum();
            // Size limits come from the opcode and are checked after the whole frame, signature
            // included, has been read.
            if (minimumSize > message.getPayload().length || maximumSize < message.getPayload().length) {
                LOGGER.error("Payload of incoming message wasn't sized correctly. min={} max={} actual={}", Integer.valueOf(minimumSize), Integer.valueOf(maximumSize), Integer.valueOf(payload.length));
                return null;
            }
            return message;
        } catch (EOFException exception) {
            LOGGER.error("Stream error, not enough available messages until payload end", exception);
            return null;
        } catch (IOException exception) {
            LOGGER.debug("Stream has been closed");
            throw exception;
        } catch (Exception exception) {
            LOGGER.error("Exception while decoding", exception);
            return null;
        }
    }

    /**
     * Returns the signature of the message.
     *
     * @return The signature of the message.
     */
    @Override
    public byte[] getSignature() {
        return this.signature;
    }

    /**
     * Returns the byte array representation of this message frame.
     *
     * @return The byte array representation of this message frame.
     */
    @Override
    public byte[] build() {
        // A signed frame needs a non-empty signature or, failing that, a 2-byte length prefix;
        // otherwise building is refused with IllegalStateException.
        if (this.opcode.isSigned()) {
            byte[] bArr = this.signature;
            if (bArr == null || bArr.length == 0) {
                byte[] bArr2 = this.signatureLength;
                if (bArr2 == null || bArr2.length != 2) {
                    throw new IllegalStateException("MessageFrame is marked as signed, but no correct signature was given!");
                }
            }
        }
        // Payloads over 65535 bytes cannot fit the 2-byte length and give an empty array instead
        // of an exception.
        if (this.payload.length > 65535) {
            return new byte[0];
        }
        int min = this.opcode.getPayloadMinimum();
        int max = this.opcode.getPayloadMaximum();
        byte[] bArr3 = this.payload;
        // A payload outside the opcode's limits also gives an empty array, so callers must check
        // for a zero-length result.
        if (min > bArr3.length || max < bArr3.length) {
            LOGGER.error("Payload of message wasn't sized correctly. min={} max={} actual={}", Integer.valueOf(min), Integer.valueOf(max), Integer.valueOf(this.payload.length));
            return new byte[0];
        }
        ByteBuffer result = ByteBuffer.allocate(encodedSize());
        // Version byte written here must match the value decode accepts.
        result.put((byte) 2);
        result.put(this.opcode.getHeader());
        result.put(this.payloadLength);
        if (this.payload.length > 0) {
            result.put(this.payload);
        }
        if (this.opcode.isSigned()) {
            result.put(this.signatureLength);
            result.put(this.signature);
        }
        return result.array();
    }

    /**
     * Sets the signature for this MessageFrame.
     *
     * @param signature The signature to set.
     */
    @Override
    public void setSignature(byte[] signature) {
        // A null argument is ignored and keeps any earlier signature.
        if (signature != null) {
            this.signature = signature;
            this.signatureLength = encodeLength(this.signature);
        }
    }

    /**
     * Returns the payload of this MessageFrame.
     *
     * @return The payload of this MessageFrame.
     */
    @Override
    public byte[] getData() {
        return this.payload;
    }

    /**
     * Gets the opcode of the MessageFrame.
     *
     * @return The opcode of the MessageFrame.
     */
    public PacketFormat getOpcode() {
        return this.opcode;
    }

    /**
     * Returns the payload of this Frame.
     *
     * @return The payload of this Frame.
     */
    @Override
    public byte[] getPayload() {
        return this.payload;
    }

    /**
     * Returns a string representation of this message frame.
     *
     * @return A string representation of this message frame.
     */
    @Override
    public String toString() {
        // The version is printed as the fixed value 2, as written by build.
        StringBuilder sb = new StringBuilder();
        sb.append("Version:0x");
        sb.append(Hex.toHexString(new byte[]{2}));
        sb.append("\nHeader=0x");
        PacketFormat packetFormat = this.opcode;
        sb.append(packetFormat != null ? Hex.toHexString(new byte[]{packetFormat.getHeader()}) : "null");
        sb.append("\nPayload=0x");
        byte[] bArr = this.payload;
        sb.append(bArr != null ? Hex.toHexString(bArr) : "null");
        sb.append("\nSignature=0x");
        byte[] bArr2 = this.signature;
        sb.append(bArr2 != null ? Hex.toHexString(bArr2) : "null");
        return sb.toString();
    }
}
