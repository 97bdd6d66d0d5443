/*
 * Holds the ciphertext and IV as Base64 text and joins them into one string for storage.
 */
package fingerprint.crypto

import android.util.Base64

class EncryptedPayload(private val messageEncoded: String, private val ivEncoded: String) {

  companion object {
    fun encode(messageBytes: ByteArray, ivBytes: ByteArray): EncryptedPayload {
        return EncryptedPayload(Base64.encodeToString(messageBytes, Base64.DEFAULT),
            Base64.encodeToString(ivBytes, Base64.DEFAULT))
    }

    // Parses the "<message>-_-<iv>" form written by toString
    fun fromString(input: String): EncryptedPayload {
      // Base64.DEFAULT output uses only letters, digits, '+', '/', '=' and newlines, so the
      // separator cannot occur inside either part. Input without the separator throws when index 1
      // is read.
      val inputSplit = input.split("-_-").toTypedArray()

      return EncryptedPayload(inputSplit[0], inputSplit[1])
    }
  }

  fun getIvBytes(): ByteArray = Base64.decode(ivEncoded, Base64.DEFAULT)
  fun getMessageBytes(): ByteArray = Base64.decode(messageEncoded, Base64.DEFAULT)

  override fun toString(): String = "$messageEncoded-_-$ivEncoded"
}
