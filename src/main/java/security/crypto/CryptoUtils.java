package security.crypto;

import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import crypto.ecdsa.SignatureCodec;

/**
 * AES encryption and ECDSA signature helpers.
 */
public final class CryptoUtils {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(CryptoUtils.class);
    private static final IvParameterSpec iv;
    static {
        byte[] d = new byte[16];
        Arrays.fill(d, (byte) 0);
        iv = new IvParameterSpec(d);
    }

    /**
     * Decrypts {@code content} using AES/CBC/PKCS7Padding and returns the plain data.
     *
     * @param content   the encrypted data
     * @param secretKey the encryption key
     * @return plain data
     * @throws NoSuchPaddingException             if padding is not supported
     * @throws NoSuchAlgorithmException           if algorithm AES is not supported
     * @throws InvalidKeyException                if key is invalid
     * @throws InvalidAlgorithmParameterException if algorithm is invalid or does not support the key
     * @throws IllegalBlockSizeException          if the data length is not supported
     * @throws BadPaddingException                if the padding is invalid
     */
    public static byte[] decrypt(final byte[] content, final SecretKey secretKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

        // Decrypted payload
        return cipher.doFinal(content);
    }

    /**
     * Encrypts {@code content} using AES/CBC/PKCS7Padding and returns the encrypted data.
     *
     * @param content   the plain data
     * @param secretKey the encryption key
     * @return encrypted data
     * @throws NoSuchPaddingException             if padding is not supported
     * @throws NoSuchAlgorithmException           if algorithm AES is not supported
     * @throws InvalidKeyException                if key is invalid
     * @throws InvalidAlgorithmParameterException if algorithm is invalid or does not support the key
     * @throws IllegalBlockSizeException          if the data length is not supported
     * @throws BadPaddingException                if the padding is invalid
     */
    public static byte[] encrypt(final byte[] content, final SecretKey secretKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        // Encrypted payload
        return cipher.doFinal(content);
    }

    /**
     * Signs {@code data} with {@code privateKey} using SHA256withECDSA and returns the signature
     * converted by {@link SignatureCodec}.
     *
     * @param data       the data to sign
     * @param privateKey the private key to sign with
     * @return signature
     * @throws InvalidKeyException      if key is invalid for signing (key-usage)
     * @throws NoSuchAlgorithmException if algorithm SHA256withECDSA is not supported
     * @throws SignatureException       if signing failed for another reason
     */
    public static byte[] sign(final byte[] data, final PrivateKey privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        logger.info("Starting to calculate Signature over data with length={} bytes", data.length);
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(privateKey);
        sig.update(data);

        return SignatureCodec.derSignatureToRaw(sig.sign());
    }

    /**
     * Helper to verify a signed data block {@code signedData}.
     *
     * @param signedData     the data to verify
     * @param rawSignature   the signature as raw value
     * @param publicKey      the public key to verify with
     * @param securityLib the provider to use
     * @return true if signature matches or false
     * @throws NoSuchAlgorithmException if signature algorithm SHA256withECDSA is not available
     * @throws SignatureException       if signature is invalid or does not match
     * @throws InvalidKeyException      if key usage is invalid
     */
    public static boolean verify(
            final byte[] signedData,
            final byte[] rawSignature,
            final PublicKey publicKey,
            final String securityLib)
            throws NoSuchAlgorithmException, SignatureException, InvalidKeyException, NoSuchProviderException {
        final Signature signature = Signature.getInstance("SHA256withECDSA", securityLib);
        signature.initVerify(publicKey);
        signature.update(signedData);

        return signature.verify(SignatureCodec.rawSignatureToDer(rawSignature));
    }
}
