package crypto.ecdsa;

import de.sysalio.odm.techonlysdk.common.logging.AttributeSupplier;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

/**
 * Utility class for EC public key decoding and ECDSA signature format conversions
 * between ASN.1 DER and the raw (R=32||S=32) form.
 */
public final class SignatureCodec {
    /**
     * Only the debug, warn and error levels are used in this class; the debug output for
     * signatures carries the R and S values in hex.
     */
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SignatureCodec.class);

    // --- Public Key Operations ---

    /**
     * Converts an encoded prime256v1 public key byte array to a PublicKey object.
     * Accepted encodings:
     *  64 bytes X||Y (the 0x04 prefix is added before decoding)
     *  65 bytes uncompressed 0x04||X||Y
     *  33 bytes compressed &#123;02|03&#125;||X
     *
     * @param encoded The encoded public key.
     * @return A new {@link PublicKey} object.
     * @throws NoSuchAlgorithmException If the algorithm is not available.
     * @throws InvalidKeySpecException  If the public key cannot be generated from the key spec.
     * @throws IllegalArgumentException If the encoded key is empty or null or has none of the accepted encodings.
     */
    public static PublicKey toPublicKey(byte[] encoded)
        throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The null and empty check comes before the read of encoded[0] so that neither case
        // reaches an index error.
        if(encoded == null || encoded.length == 0) {
            logger.debug("The encoded key needs to have at least 1 byte");
            throw new IllegalArgumentException("Encoded key can't be empty or null");
        }
        // This first byte is the encoding prefix. It is checked only for the 65 and 33 byte forms,
        // because a 64 byte X||Y input carries no prefix.
        byte compression = encoded[0];
        if (encoded.length == 64)
            encoded = Arrays.prepend(encoded, (byte)0x04);
        else if ((encoded.length == 65 && compression == 0x4)
            || (encoded.length == 33 && (compression == 0x2 || compression == 0x3))) {
            // already a valid uncompressed or compressed encoding
        } else {
            // Any other length, or a 65 or 33 byte input with the wrong prefix, ends here, before
            // the curve is asked to decode the point.
            logger.error("No matching encoding for this EC-Key could be found.");
            throw new IllegalArgumentException("No matching encoding for EC-Key available");
        }
        // curve parameters of prime256v1
        X9ECParameters params = X962NamedCurves.getByName("prime256v1");
        // decode the point from its compressed or uncompressed encoding
        ECPoint point = params.getCurve().decodePoint(encoded);
        // The curve, generator, order and cofactor are all taken from the same prime256v1
        // parameters as the decoded point, so the key spec stays consistent with that point.
        ECParameterSpec spec = new ECParameterSpec(params.getCurve(), params.getG(), params.getN(), params.getH());
        ECPublicKeySpec keySpec = new ECPublicKeySpec(point, spec);
        // A new provider instance is passed on every call, so this does not depend on a provider
        // being registered globally.
        return KeyFactory.getInstance("EC", new BouncyCastleProvider()).generatePublic(keySpec);
    }

    // --- Signature Format Conversions ---

    /**
     * Converts a valid ASN.1 DER ECDSA signature to a 64-byte raw (R=32||S=32) format.
     *
     * @param derSignature The original ASN.1 DER ECDSA signature.
     * @return The raw (R=32||S=32) signature, or null if conversion fails.
     */
    public static byte[] derSignatureToRaw(byte[] derSignature) {
        // Every failure in this block, including a null input, a non-sequence cast or a malformed
        // integer, is caught below and turns into a null return.
        try {
            // The caller's array is copied before parsing, and the copy is what gets re-encoded
            // and compared.
            byte[] rawSig = new byte[derSignature.length];
            System.arraycopy(derSignature, 0, rawSig, 0, derSignature.length);
            ASN1Sequence seq = (ASN1Sequence)ASN1Primitive.fromByteArray(rawSig);
            // only a two-element sequence in strict DER encoding is accepted
            if(seq.size() != 2 || !Arrays.areEqual(rawSig, seq.getEncoded(ASN1Encoding.DER)))
                throw new GeneralSecurityException("Malformed Signature");
            // rs is built inside the method so the lazy log suppliers can read the final 32 byte R
            // and S values.
            byte[][] rs = new byte[2][];
            // BigInteger.toByteArray is two's complement, so a value with its top bit set comes
            // back as 33 bytes with a leading 0x00. A small value comes back shorter than 32
            // bytes. toFixed32 brings both cases to 32 bytes.
            rs[0] = toFixed32(ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().toByteArray());
            rs[1] = toFixed32(ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().toByteArray());
            logger.debug("Signature R=0x{} S=0x{}", new AttributeSupplier[]{() -> rHex(rs), () -> sHex(rs)});
            // copy the bytes to the intermediate R=32 bytes and S=32 bytes
            byte[] sigRS = new byte[64];
            // R fills bytes 0 to 31 and S fills bytes 32 to 63. This matches the layout that
            // rawSignatureToDer splits apart.
            System.arraycopy(rs[0], 0, sigRS,  0, 32);
            System.arraycopy(rs[1], 0, sigRS, 32, 32);
            return sigRS;
        } catch (Exception e) {
            // Only a generic warning is logged here; the cause is logged at debug level and the
            // method returns null instead of throwing.
            logger.warn("Encoding signature failed");
            logger.debug(e.getMessage(), e);
        }
        return null;
    }

    /**
     * Converts a 64-byte raw ECDSA signature (R=32||S=32) to the ASN.1 DER format.
     * A longer input is accepted if it already is a two-element ASN.1 sequence in DER, BER or DL
     * encoding and is then returned DER encoded.
     *
     * @param rawSignature The raw ECDSA signature as the 64 byte format (R=32||S=32).
     * @return The ASN.1 DER ECDSA signature or null if the input could not be encoded.
     */
    public static byte[] rawSignatureToDer(byte[] rawSignature) {
        // Only IOException is caught. A null input, or a long input that parses to something other
        // than a sequence, throws instead of returning null.
        try {
            // A 64 byte input is always treated as raw R||S, even if it happens to be valid ASN.1.
            if(rawSignature.length == 64) { // signature in R=32|S=32 encoding
                byte[] r = ByteUtils.subArray(rawSignature, 0, 32);
                byte[] s = ByteUtils.subArray(rawSignature, 32, (rawSignature.length));
                // The values are read as unsigned, so a leading 0x80 or higher byte does not
                // produce a negative INTEGER; the DER encoding then adds its own 0x00 pad.
                ASN1Integer vr = new ASN1Integer(BigIntegers.fromUnsignedByteArray(r));
                ASN1Integer vs = new ASN1Integer(BigIntegers.fromUnsignedByteArray(s));
                ASN1Integer[] asn1Values = new ASN1Integer[2];
                asn1Values[0] = vr;
                asn1Values[1] = vs;
                return new DERSequence(asn1Values).getEncoded(ASN1Encoding.DER);
            }
            // An input longer than 64 bytes is accepted only if it is a two-element sequence whose
            // bytes match one of its re-encodings. The result is then normalised to DER.
            if(rawSignature.length > 64) {
                // Check if the signature could be already a ASN.1 encoded signature
                ASN1Sequence seq = (ASN1Sequence)ASN1Primitive.fromByteArray(rawSignature);
                if(seq.size() ==  2 && (Arrays.areEqual(rawSignature, seq.getEncoded(ASN1Encoding.DER))
                    || Arrays.areEqual(rawSignature, seq.getEncoded(ASN1Encoding.BER))
                    || Arrays.areEqual(rawSignature, seq.getEncoded(ASN1Encoding.DL)))) {
                    return seq.getEncoded(ASN1Encoding.DER);
                }
                // Inputs shorter than 64 bytes and unmatched sequences both fall through to the
                // null return.
                logger.debug("Signature is no correct known ASN.1-Sequence");
            } else
                logger.debug("Cannot encode signature");
        } catch(IOException e) {
            logger.debug(e.getLocalizedMessage(), e);
        }
        return null;
    }

    // --- Helpers ---

    /**
     * Reads a byte array of a specified length from a {@link DataInputStream}.
     *
     * @param size The number of bytes to read.
     * @param stream The {@link DataInputStream} to read from.
     * @return The read byte array.
     * @throws IllegalArgumentException if the provided {@link DataInputStream} is null.
     * @throws IOException if an I/O error occurs while reading from the stream.
     */
    public static byte[] readBytes(int size, DataInputStream stream)throws IOException {
        // The size is not checked here. A negative size makes the array allocation throw, and a
        // stream shorter than size throws EOFException from readFully.
        if(stream == null) {
            throw new IllegalArgumentException("DataInputStream cannot be null");
        }
        byte[] b = new byte[size];
        stream.readFully(b);
        return b;
    }

    /**
     * Formats the R component of an ECDSA signature as hex for logging.
     *
     * @param rs The R and S components of an ECDSA signature
     * @return R of an ECDSA signature as hex
     */
    private static Object rHex(byte[][] rs) {
        return Hex.toHexString(rs[0]);
    }

    /**
     * Formats the S component of an ECDSA signature as hex for logging.
     *
     * @param rs The R and S components of an ECDSA signature
     * @return S of an ECDSA signature as hex
     */
    private static Object sHex(byte[][] rs) {
        return Hex.toHexString(rs[1]);
    }

    /**
     * Brings an R or S component of an ECDSA signature to exactly 32 bytes by keeping
     * the last 32 bytes or by left-padding with zeros.
     *
     * @param In Bytes from the R or S component of an ECDSA signature
     * @return Trimmed or padded bytes R or S component of 32 bytes
     */
    private static byte[] toFixed32(byte[] In) {
        // A 33 byte input with a leading sign byte loses that byte here. For example, 00 followed
        // by 32 value bytes becomes just the 32 value bytes.
        if (In.length > 32) {
            byte[] Out = new byte[32];
            System.arraycopy(In, In.length - 32, Out, 0, 32);
            return Out;
        } else if (In.length < 32) {
            byte[] Out = new byte[32];
            Arrays.fill(Out, (byte) 0);
            // The value is right-aligned. A 31 byte input lands at offsets 1 to 31, and offset 0
            // stays zero.
            System.arraycopy(In, 0, Out, 32 - In.length, In.length);
            return Out;
        } else {
            // An input that is already 32 bytes long is returned as the same array, without a
            // copy.
            return In;
        }
    }
}
