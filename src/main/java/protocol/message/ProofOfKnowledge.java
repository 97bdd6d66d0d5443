/*
 * Holds a proof, its signature and a 2-byte key id, all checked on construction, and serializes
 * them in two layouts. encode writes the proof length, proof, signature length, signature and key
 * id. encodeWithoutSignatureLength writes the same fields without the signature length. The key id
 * is also kept as an unsigned int.
 */
package protocol.message;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ProofOfKnowledge {
    private static final VelbeTiaLogger LOGGER = LoggerFactory.getLogger(ProofOfKnowledge.class);

    private final byte[] pok;
    private final byte[] signature;
    private final byte[] keyId;
    private final int keyIdValue;

    public ProofOfKnowledge(byte[] pok, byte[] signature, byte[] keyId) {
        if (pok == null)
            throw new IllegalArgumentException("POK can't be null");
        // The 65535 limit keeps each length within the 2 bytes that encodeLength writes.
        if (pok.length > 65535)
            throw new IllegalArgumentException("Maximum POK-length is 65535 bytes. Given were " + pok.length + " bytes");
        this.pok = pok;

        if (signature == null)
            throw new IllegalArgumentException("POK-Signature can't be null");
        if (signature.length > 65535)
            throw new IllegalArgumentException("Maximum signature-length is 65535 bytes. Given were " + signature.length + " bytes");
        this.signature = signature;

        if (keyId == null)
            throw new IllegalArgumentException("POK-Signature-Key-Id can't be null");
        if (keyId.length != 2)
            throw new IllegalArgumentException("Signature-key-id-length is " + keyId.length + " bytes. Should be 2 bytes");
        this.keyId = keyId;

        // Two zero bytes go in front so getInt reads the key id as an unsigned big-endian value,
        // e.g. {0x01, 0x02} gives 258. Calling position through Buffer binds to the method
        // signature that older Java runtimes also have.
        int kid = ((ByteBuffer) ((Buffer) ByteBuffer.allocate(4)
            .put(new byte[]{0, 0})
            .put(keyId))
            .position(0))
            .getInt();
        this.keyIdValue = kid;
    }

    /**
     * Keeps the low two bytes of the length, e.g. a 70-byte array gives {0x00, 0x46}; a null or
     * empty array gives {0, 0}.
     */
    private static byte[] encodeLength(byte[] buf) {
        if (buf == null || buf.length == 0)
            return new byte[]{0, 0};
        ByteBuffer tmpBuf = ByteBuffer.allocate(4);
        tmpBuf.putInt(buf.length);
        return Arrays.copyOfRange(tmpBuf.array(), 2, 4);
    }

    public byte[] encodeWithoutSignatureLength() {
        // 4 covers the 2-byte proof length and 2-byte key ID; the signature takes its own length.
        ByteBuffer buf = ByteBuffer.allocate(4 + pok.length + signature.length);

        buf.put(encodeLength(pok));
        buf.put(pok);
        buf.put(signature);
        buf.put(keyId);

        return buf.array();
    }

    public byte[] getPok() {
        return pok;
    }

    public byte[] getSignature() {
        return signature;
    }

    public int getKeyIdValue() {
        return keyIdValue;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    /**
     * Size is both 2-byte length prefixes, the 2-byte key id and both bodies, e.g. a 32-byte proof
     * and a 64-byte signature give 102 bytes.
     */
    public byte[] encode() {
        return ByteBuffer.allocate(pok.length + 4 + signature.length + 2)
            .put(encodeLength(pok))
            .put(pok)
            .put(encodeLength(signature))
            .put(signature)
            .put(keyId)
            .array();
    }
}
