package security

import java.io.InputStream
import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Singleton
import security.KeyStoreEncryptor.Companion.IV_SIZE
import security.KeyStoreEncryptor.Companion.TAG_BITS
import security.KeyStoreEncryptor.Companion.TRANSFORMATION
import security.storage.SecretKeyProvider

/**
 * Decrypts what [KeyStoreEncryptor] wrote with the key of the same alias; a wrong key or altered
 * data throws.
 */
@Singleton
class KeyStoreDecryptor(private val keyProvider: SecretKeyProvider) {

    fun decrypt(key: String, encryptedInput: InputStream, output: OutputStream) {
        val data = encryptedInput.use(InputStream::readBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyProvider.getSecretKey(key), GCMParameterSpec(TAG_BITS, data, 0, IV_SIZE))
        output.use { it.write(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE)) }
    }
}
