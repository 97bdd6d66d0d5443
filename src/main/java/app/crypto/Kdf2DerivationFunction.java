/*
 * Derives key material from a shared secret and a second input value as a Bouncy Castle
 * DerivationFunction. The constructor fixes the digest, init stores the parameters, and
 * generateBytes builds each 16-byte block with a fresh KDF2 run, so init must come before
 * generateBytes.
 */
package app.crypto;

import androidx.annotation.NonNull;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

// Derives output in 16-byte blocks, running KDF2 once per block with a 4-byte big-endian counter appended to the parameters' second value
public final class Kdf2DerivationFunction implements DerivationFunction {
    private final KDF2BytesGenerator generator;
    /**
     * Set by init and read on every generateBytes call; a later init replaces it.
     */
    private KDFParameters parameters;

    public Kdf2DerivationFunction(int digestOption) {
        Digest digest;
        switch (digestOption) {
            case 0:
                digest = DigestFactory.createSHA1();
                break;
            case 1:
                digest = DigestFactory.createSHA224();
                break;
            case 2:
                digest = DigestFactory.createSHA256();
                break;
            case 3:
                digest = DigestFactory.createSHA384();
                break;
            case 4:
                digest = DigestFactory.createSHA512();
                break;
            default:
                throw new IllegalArgumentException("An illegal DigestOption has been encountered");
        }

        this.generator = new KDF2BytesGenerator(digest);
    }

    @Override
    public void init(@NonNull DerivationParameters params) {
        if(!(params instanceof KDFParameters))
        {
            throw new IllegalArgumentException("Parameters not of type KDFParameters");
        }

        this.parameters = (KDFParameters)params;
    }

    @Override
    public int generateBytes(@NonNull byte[] output, int outOff, int length) {
        if (output.length - outOff < length) {
            throw new DataLengthException("Array doesn't contain enough free space");
        } else {
            // Rounds up to whole blocks: length 20 gives 2 blocks and a 32-byte buffer, of which
            // only the first 20 bytes are copied out; length 64 gives exactly 4.
            int hashBlocksToProcess = (int)Math.ceil((double)length / 16.0);
            byte[] resultBuffer = new byte[hashBlocksToProcess * 16];

            for(int counter = 1; counter <= hashBlocksToProcess; counter++)
            {
                // Counter 1 becomes 00 00 00 01. Sign extension from the shift does not matter,
                // since the byte cast keeps only the low eight bits.
                byte[] counterAsHashInput = new byte[] {(byte) ((counter & 0xff000000) >> 24), (byte) ((counter & 0x00ff0000) >> 16), (byte) ((counter & 0x0000ff00) >> 8), (byte) (counter & 0x000000ff)};
                KDFParameters hashInput = new KDFParameters(this.parameters.getSharedSecret(), ByteUtils.concatenate(this.parameters.getIV(), counterAsHashInput));
                // The generator is re-initialised for each block and asked for 16 bytes only, so
                // with digests longer than 16 bytes the rest of each digest output goes unused.
                this.generator.init(hashInput);
                this.generator.generateBytes(resultBuffer, (counter -1) * 16, 16);
            }

            System.arraycopy(resultBuffer, 0, output, outOff, length);
            return length;
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
