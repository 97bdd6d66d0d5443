package security

import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Singleton
import security.storage.SecretKeyProvider

/**
 * Encrypts a stream with the AES key stored under the given alias (AES/GCM); the random IV is
 * written first, then the cipher text. [KeyStoreDecryptor] reads that layout back.
 */
@Singleton
class KeyStoreEncryptor(private val keyProvider: SecretKeyProvider) {

    fun encrypt(key: String, input: InputStream, encryptedOutput: OutputStream) {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyProvider.getSecretKey(key), GCMParameterSpec(TAG_BITS, iv))
        encryptedOutput.use {
            it.write(iv)
            it.write(cipher.doFinal(input.use(InputStream::readBytes)))
        }
    }

    internal companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
