/*
 * Builds AES/CBC/PKCS7 ciphers around keys obtained from KeyStoreManager. Encryption ciphers are
 * initialized without an IV, so the cipher generates one, while decryption ciphers need the IV
 * saved at encryption time. Each call looks up or creates the key again, and getEncryptCipher
 * retries once after deleting a key that fails to load.
 */
package fingerprint.crypto

import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties

@javax.inject.Singleton
class CipherProvider(private val keyWrapper: KeyStoreManager) {

  /**
   * The transformation resolves to "AES/CBC/PKCS7Padding", the same block mode and padding the key
   * is generated with.
   */
  private fun createCipher(): Cipher =
      Cipher.getInstance("AES/" +
          KeyProperties.BLOCK_MODE_CBC + "/" +
          KeyProperties.ENCRYPTION_PADDING_PKCS7)

  private fun initEncryptCipher(
      keySuffix: String,
      shouldAuthenticate: Boolean
  ): Cipher {
    val key = keyWrapper.getOrCreateKey(keySuffix, shouldAuthenticate)
    val cipher = createCipher()
    cipher.init(Cipher.ENCRYPT_MODE, key)

    return cipher
  }

  fun getEncryptCipher(
      keySuffix: String,
      shouldAuthenticate: Boolean
  ): Cipher {
    try {
      return initEncryptCipher(keySuffix, shouldAuthenticate)
    } catch (e: Exception) {
      // An invalidated or unreadable key is deleted, then a new one is created
      when (e) {
        is KeyPermanentlyInvalidatedException,
        is UnrecoverableKeyException,
        is KeyStoreException -> {
          keyWrapper.deleteKey()
          // The second attempt is not wrapped in a try, so a repeated failure reaches the caller.
          return initEncryptCipher(keySuffix, shouldAuthenticate)
        }
        else -> throw e
      }
    }
  }

  fun getDecryptCipher(iv: ByteArray?, keySuffix: String, shouldAuthenticate: Boolean): Cipher {
    val cipher = createCipher()
    cipher.init(Cipher.DECRYPT_MODE,
        keyWrapper.getOrCreateKey(keySuffix, shouldAuthenticate),
        IvParameterSpec(iv))

    return cipher
  }
}
