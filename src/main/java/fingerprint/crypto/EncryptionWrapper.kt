/*
 * Encrypts a PIN string and decrypts it back, using ciphers from CipherProvider. Call
 * createEncryptCipher and then encrypt, or createDecryptCipher and then decrypt with the same
 * stored string. The decrypt cipher is keyed by the IV inside that string.
 */
package fingerprint.crypto

import io.reactivex.rxjava3.core.Observable
import app.pinauth.BiometricResult
import app.pinauth.DecryptionResult
import app.pinauth.EncryptionResult
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

@javax.inject.Singleton
class EncryptionWrapper constructor(
    private val cipherWrapper: CipherProvider) {
  fun decrypt(cipher: Cipher, encrypted: String): Observable<BiometricResult> {
    val payload = EncryptedPayload.fromString(encrypted)
    // doFinal runs before any Observable exists, so a bad key, IV or padding throws from decrypt
    // directly instead of being emitted as an error.
    val decrypted = cipher.doFinal(payload.getMessageBytes())

    return String(decrypted, Charsets.UTF_8).let {
      Observable.just(DecryptionResult.Success(it)).cast(BiometricResult::class.java)
    }
  }

  fun encrypt(cipher: Cipher, pin: String): Observable<BiometricResult> {
    val charset = Charset.forName("UTF-8")
    val encrypted = cipher.doFinal(pin.toByteArray(charset))
    // Reads back the IV that the cipher generated during encryption. Without it the ciphertext
    // could not be decrypted.
    val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
    val encodedPayload = EncryptedPayload.encode(encrypted, iv).toString()

    return Observable.just(EncryptionResult.Success(encodedPayload)).cast(BiometricResult::class.java)
  }

  fun createDecryptCipher(encrypted: String,
                          keySuffix: String = "rxfingerprint_default",
                          shouldAuthenticate: Boolean = true): Cipher {
    val payload = EncryptedPayload.fromString(encrypted)
    return cipherWrapper.getDecryptCipher(payload.getIvBytes(), keySuffix, shouldAuthenticate)
  }

  fun createEncryptCipher(keySuffix: String = "rxfingerprint_default",
                          shouldAuthenticate: Boolean = true): Cipher {
    return cipherWrapper.getEncryptCipher(keySuffix, shouldAuthenticate)
  }
}
