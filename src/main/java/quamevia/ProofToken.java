/*
 * Pairs a nonce with a hash and rejects null for either. The hash is handed out only as a copy,
 * and the nonce only decoded to a long.
 */
package quamevia;

import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.util.Arrays;

public class ProofToken {

    private final byte[] nonce;
    private final byte[] dnaHash;

    public ProofToken(final byte[] nonce, final byte[] dnaHash) {
        if (nonce == null || dnaHash == null)
            throw new InternalVelbeTiaException("Nonce and DNA Hash must be valid values");
        this.nonce = nonce;
        this.dnaHash = dnaHash;
    }

    public byte[] getDnaHash() {
        return Arrays.copyOf(dnaHash, dnaHash.length);
    }

    /**
     * Decodes the first eight nonce bytes as big-endian, so a nonce from
     * ByteConverter.longToBytes(0L) gives 0.
     */
    public long getNonceValue() {
        return ByteConverter.bytesToLong(nonce);
    }
}
