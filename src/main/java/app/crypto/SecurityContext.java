/*
 * Runs one side of an ECDH key exchange on secp256r1 and uses the result for symmetric encryption,
 * with signing and verification alongside. A caller makes an ephemeral key pair, sends its public
 * key, then passes the peer's public key and a seed to performKeyExchange. That method derives 64
 * bytes with SHA-256 KDF2, stores them as four 16-byte AES keys and sets the flag encrypt and
 * decrypt require. Signing uses an explicitly set private key or the stored one; verification
 * needs restorePeerPublicKey first.
 */
package app.crypto;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.params.KDFParameters;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

import crypto.ecdsa.SignatureCodec;
import util.BytesFormatter;
import security.crypto.CryptoUtils;

public final class SecurityContext {
    /**
     * Set once in the static block and used for every ephemeral key pair.
     */
    public final static ECNamedCurveParameterSpec curveSpec;

    // length in bytes of each derived session key
    static final int blockSize = (int) Math.ceil(16.0);
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(SecurityContext.class);
    static {
        // Removing any provider registered as BC before adding this library's provider makes later
        // getInstance calls naming BC resolve to the added BouncyCastleProvider.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());

        String ecCurve = "secp256r1";
        curveSpec = ECNamedCurveTable.getParameterSpec(ecCurve);
    }

    //region Crypto attributes
    private final KeyStorage keyStorage;
    /**
     * Set by generateEphemeralKeyPair and cleared once an exchange has derived its keys or by
     * reset, so a key pair serves one completed exchange.
     */
    private PrivateKey ephemeralPrivateKey;
    /**
     * When null, sign falls back to the private key held by the key storage.
     */
    private PrivateKey signingKey = null;

    /**
     * Filled by restorePeerPublicKey; verify returns false while it is null.
     */
    private PublicKey peerPublicKey = null;
    /**
     * True only after storeSymmetricKeys reported success for the latest exchange; encrypt and
     * decrypt throw IllegalStateException while it is false.
     */
    private boolean symmetricKeysReady;
    //endregion

    // region Encoding Helpers
    private static Object encodePublicKey(KeyPair pair) { return BytesFormatter.toHex(pair.getPublic().getEncoded()); }
    private static Object encodeSeed(byte[] seed) { return BytesFormatter.toHex(seed); }
    // endregion

    public SecurityContext() throws KeyManagementException {
        try {
            logger.debug("Using AndroidKeyStore");
            keyStorage = new AndroidKeyStorage();
        } catch (Exception e) {
            logger.error("Instantiating crypto with reservation keypair failed with msg={}", e.getMessage());
            // The new KeyManagementException carries no cause; the original message survives only
            // in the log.
            throw new KeyManagementException();
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public void reset() {
        // Removes the four aliases storeSymmetricKeys writes; the signing key and peer key are
        // kept, and the ready flag is cleared whatever deletion returns.
        keyStorage.deleteAliases("DEC_CSM_TO_SP", "ENC_SP_TO_CSM", "UNUSED_MAC_1", "UNUSED_MAC_2");
        ephemeralPrivateKey = null;
        symmetricKeysReady = false;
    }

    public byte[] decrypt(@NonNull byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(!symmetricKeysReady)
        {
            throw new IllegalStateException("Symmetric Keys need to be initialized first!");
        }
        // Uses the entry stored with decrypt purpose; encrypt uses the one stored with encrypt
        // purpose.
        return CryptoUtils.decrypt(data, keyStorage.getSecretKey("DEC_CSM_TO_SP"));
    }

    public byte[] encrypt(@NonNull byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(!symmetricKeysReady)
        {
            throw new IllegalStateException("Symmetric Keys need to be initialized first!");
        }
        return CryptoUtils.encrypt(data, keyStorage.getSecretKey("ENC_SP_TO_CSM"));
    }

    public PublicKey generateEphemeralKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "BC");
        // Each call replaces any earlier ephemeral private key, so the public key sent to the peer
        // must come from the latest call.
        keyPairGenerator.initialize(curveSpec, new SecureRandom());
        KeyPair ecKeyPair = keyPairGenerator.generateKeyPair();

        ephemeralPrivateKey = ecKeyPair.getPrivate();

        logger.debug("generated public key: {}", () -> SecurityContext.encodePublicKey(ecKeyPair));

        return ecKeyPair.getPublic();
    }

    @NonNull
    public byte[] generatePublicKeyEncoded() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        BCECPublicKey publicKey = (BCECPublicKey) generateEphemeralKeyPair();
        // The uncompressed point is 0x04 followed by X and Y; dropping the first byte leaves 64
        // bytes for P-256, 32 per coordinate. Each call also makes a new key pair.
        byte[] encodedPoint = publicKey.getQ().getEncoded(false);
        byte[] xyCoordinates = Arrays.copyOfRange(encodedPoint, 1, encodedPoint.length);

        return xyCoordinates;
    }

    public boolean isReady()
    {
        return symmetricKeysReady;
    }

    public boolean performKeyExchange(@NonNull PublicKey csmPublicKey, @NonNull byte[] randomSeed) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        logger.info("Starting Key-Exchange");

        if (ephemeralPrivateKey == null) {
            throw new IllegalStateException("ECDH-KeyPair needs to be initialized first!");
        }

        // Cleared first so an exception below leaves the context not ready.
        symmetricKeysReady = false;
        int intermediateKeyLength = blockSize;
        // 16 times 4 gives 64 bytes, one 16-byte key per storage slot; option 2 below selects
        // SHA-256.
        int keyLength = 4 * intermediateKeyLength;

        byte[] sessionKeys = new byte[keyLength];

        DerivationFunction kdf = new Kdf2DerivationFunction(2);

        KeyAgreement agreement = KeyAgreement.getInstance("ECDH", "BC");

        logger.info("Calculating Key-Exchange/Session-values");

        agreement.init(ephemeralPrivateKey, new SecureRandom());
        agreement.doPhase(csmPublicKey, true);
        byte[] sharedSecretZ = agreement.generateSecret();

        logger.trace("random seed: {}", () -> encodeSeed(randomSeed));

        // The seed is the KDF's second value, so both sides must use the same seed to reach the
        // same keys.
        kdf.init(new KDFParameters(sharedSecretZ, randomSeed));
        kdf.generateBytes(sessionKeys, 0, keyLength);

        // Another exchange needs a fresh generateEphemeralKeyPair call first.
        ephemeralPrivateKey = null;

        logger.info("Placing calculated Keys in Key-Storage");

        // A KeyStoreException from storing propagates and leaves the flag false.
        symmetricKeysReady = keyStorage.storeSymmetricKeys(sessionKeys, intermediateKeyLength, "AES");

        logger.info("Keys placed in key-storage. Success="+symmetricKeysReady);
        return symmetricKeysReady;
    }

    public boolean performKeyExchangeWithEncodedKey(@NonNull byte[] encodedCsmKey, @NonNull byte[] seed) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        PublicKey csmPublicKey = SignatureCodec.toPublicKey(encodedCsmKey);
        return this.performKeyExchange(csmPublicKey, seed);
    }

    public boolean restorePeerPublicKey(byte[] pubKey) {
            try {
                this.peerPublicKey = SignatureCodec.toPublicKey(pubKey);
            } catch (Exception e) {
                logger.error("Restoring public key of CSM failed with msg={}", e.getLocalizedMessage());
                logger.error(e.getMessage(), e);
                // Cleared on failure, so verify returns false instead of using an earlier peer
                // key.
                peerPublicKey = null;
                return false;
            }
        return true;
    }

    public boolean setSigningKey(PrivateKey privateKey) {
       this.signingKey = privateKey;
       return true;
    }

    public byte[] sign(@NonNull byte[] data) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException, UnrecoverableEntryException {
        logger.info("Starting to calculate Signature over data with length={} bytes", data.length);
        if (null != signingKey)
        {
            return CryptoUtils.sign(data, signingKey);
        }
        return CryptoUtils.sign(data, keyStorage.getSigningKey());
    }

    public boolean verify(@NonNull byte[] data, @NonNull byte[] signatureRaw) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
        // A missing peer key gives false rather than an exception; raw signatures are then
        // converted to DER before checking.
        if(null == peerPublicKey)
        {
            return false;
        }
        byte[] sigEncoded = SignatureCodec.rawSignatureToDer(signatureRaw);
        return CryptoUtils.verify(data, sigEncoded, peerPublicKey, "BC");
    }
}
