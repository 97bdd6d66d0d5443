/*
 * Serializes an order as an 8-byte big-endian timestamp, then the encoded proof of knowledge, a
 * 2-byte big-endian length and the order bytes. The constructor checks its input and computes each
 * part once, so encode only joins them in that order. Null order data is written as length 0 with
 * no body.
 */
package protocol.message;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.nio.ByteBuffer;

import org.bouncycastle.util.Arrays;

public class Order {
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(Order.class);
    private final long timestamp;

    private final byte[] timestampBytes;
    private final ProofOfKnowledge pok;
    private final byte[] pokEncoded;
    private final byte[] orderData;
    private final byte[] orderDataLength;

    public Order(long timestamp, ProofOfKnowledge pok, byte[] orderData) {
        this.timestamp = timestamp;
        // ByteBuffer defaults to big-endian, so the most significant timestamp byte comes first.
        this.timestampBytes = ByteBuffer.allocate(8).putLong(timestamp).array();

        if (pok == null)
            throw new IllegalArgumentException("POK cannot be null");

        this.pok = pok;
        // The proof is encoded once here, so encode reuses these bytes instead of asking the proof
        // again.
        this.pokEncoded = pok.encode();

        if (orderData != null) {
            // Longer data would not fit the 2-byte length written by lengthPrefix.
            if (orderData.length > 65535)
                throw new IllegalArgumentException("Maximum order-length is 65535 bytes");
            this.orderData = orderData;
        } else {
            this.orderData = null;
        }

        this.orderDataLength = lengthPrefix();
    }

    private int encodedSize() {
        return 8 + pokEncoded.length + 2 + (orderData == null ? 0 : orderData.length);
    }

    /**
     * Keeps the low two bytes of the big-endian int, e.g. a length of 300 gives {0x01, 0x2C}.
     */
    private byte[] lengthPrefix() {
        if (this.orderData == null || this.orderData.length == 0)
            return new byte[]{0, 0};
        ByteBuffer tmpBuf = ByteBuffer.allocate(4);
        tmpBuf.putInt(orderData.length);
        return Arrays.copyOfRange(tmpBuf.array(), 2, 4);
    }

    public byte[] encode() {
        return ByteBuffer.allocate(encodedSize())
            .put(timestampBytes)
            .put(pokEncoded)
            .put(orderDataLength)
            .put(this.orderData != null ? this.orderData : new byte[0])
            .array();
    }
}
