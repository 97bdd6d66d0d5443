/*
 * Supplies an AES key per alias that is kept in preferences only in RSA-encrypted form, with the
 * RSA key pair held in the Android key store under the same alias. getSecretKey loads the key
 * store, makes sure both the key pair and the encrypted entry exist, then decrypts the stored
 * bytes with the private key. Preference entries are named by prefixing the alias. If any step
 * throws, the fallback provider answers for that alias.
 */
package security.storage

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import storage.SharedPreferenceWrapper

class KeyStoreKeyProvider(
    private val context: Context,
    private val preferenceWrapper: SharedPreferenceWrapper,
    private val fallback: SecretKeyProvider
) : SecretKeyProvider {

    companion object {
        private const val ALIAS_PREFIX = "ENCRYPTED_SYMMETRICAL_KEY_"
    }

    /**
     * Any exception from loading the key store, generating keys or decrypting is caught, and the
     * fallback provider is asked for the same alias.
     */
    override fun getSecretKey(alias: String): SecretKey {
        return try {
            loadSecretKey(alias)
        } catch (e: Exception) {
            fallback.getSecretKey(alias)
        }
    }

    private fun loadSecretKey(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android key store must be loaded, here with null parameters, before its entries can
        // be read.
        keyStore.load(null)
        ensureKeyPairExists(keyStore, alias)
        return unwrapSymmetricKey(keyStore, alias)
    }

    private fun unwrapSymmetricKey(keyStore: KeyStore, alias: String): SecretKey {
        val encryptedSymmetricalKey = loadEncryptedKey(alias)
        val privateKey = keyStore.getKey(alias, null)
        val cipher =
            Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            privateKey
        )
        val decrypted = cipher.doFinal(encryptedSymmetricalKey)
        // The decrypted bytes are the raw 16-byte AES key that generateAesKeyBytes produced.
        return SecretKeySpec(decrypted, "AES")
    }

    private fun preferenceKey(alias: String) =
        "$ALIAS_PREFIX$alias"

    private fun ensureKeyPairExists(keyStore: KeyStore, alias: String) {
        // Both the key pair and the preference entry must exist. If either is missing, a new pair
        // and AES key are made and the preference entry is overwritten, so the alias then yields a
        // different key than before.
        if (keyStore.containsAlias(alias) && preferenceWrapper.contains(preferenceKey(alias)))
            return

        val keyPair = generateRsaKeyPair(alias)
        val rawSymmetricalKey = generateAesKeyBytes()
        val encryptedSymmetricalKey = rsaEncrypt(keyPair, rawSymmetricalKey)
        storeEncryptedKey(alias, encryptedSymmetricalKey)
    }

    private fun generateRsaKeyPair(alias: String): KeyPair {
        val start = Calendar.getInstance()
        // The certificate is valid for ten years from now. Its serial number is 10 for every
        // alias.
        val end = Calendar.getInstance().apply { add(Calendar.YEAR, 10) }

        val spec: AlgorithmParameterSpec = KeyPairGeneratorSpec.Builder(context)
            .setAlias(alias)
            .setSubject(X500Principal("CN=$alias"))
            .setSerialNumber(BigInteger.TEN)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()

        // Generating through the AndroidKeyStore provider stores the pair under the alias, which
        // is how containsAlias finds it later.
        val kpg: KeyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        kpg.initialize(spec)
        return kpg.generateKeyPair()
    }

    private fun generateAesKeyBytes(): ByteArray {
        val secureRandom = SecureRandom().apply { }
        val keyGenerator = KeyGenerator.getInstance("AES")
        // A 128-bit key encodes to 16 bytes, which fits in one RSA block with PKCS#1 padding.
        keyGenerator.init(128, secureRandom)
        return keyGenerator.generateKey().encoded
    }

    private fun rsaEncrypt(keyPair: KeyPair, secret: ByteArray): ByteArray {
        // Encrypt the secret with the RSA public key
        val inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        inputCipher.init(Cipher.ENCRYPT_MODE, keyPair.public)
        return inputCipher.doFinal(secret)
    }

    /**
     * The ciphertext is written as Base64 text because the entry is stored through putString.
     */
    private fun storeEncryptedKey(
        alias: String,
        encryptedSymmetricalKey: ByteArray
    ) =
        preferenceWrapper.putString(
            preferenceKey(alias),
            Base64.encodeToString(
                encryptedSymmetricalKey,
                Base64.DEFAULT
            )
        )

    /**
     * Reverses storeEncryptedKey by decoding the Base64 text back to RSA ciphertext for
     * unwrapSymmetricKey.
     */
    private fun loadEncryptedKey(alias: String) =
        Base64.decode(preferenceWrapper.getString(preferenceKey(alias), null), Base64.DEFAULT)
}
