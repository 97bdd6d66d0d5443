/*
 * Creates, loads and deletes AES keys in the Android keystore under an alias made of the
 * application id plus a suffix. getOrCreateKey sets the shared alias that every other member
 * reads, so it must run before deleteKey or any private helper.
 */
package fingerprint.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

@javax.inject.Singleton
class KeyStoreManager(
    private val applicationIdProvider: ApplicationIdProvider) {
  /**
   * An AndroidKeyStore instance must be loaded with load(null) before it can be queried.
   */
  private var keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").also {
    it.load(null)
  }

  private fun createKey(shouldAuthenticate: Boolean): SecretKey {
    // Generating through the AndroidKeyStore provider also stores the key under the alias, so
    // later hasKey calls find it.
    val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").apply {
      val builder = buildKeySpec(shouldAuthenticate).run {
        setKeySize(256)
      }

      init(builder.build())
    }

    return keyGenerator.generateKey()
  }

  private fun loadKey(): SecretKey {
    // Uses a null password, and is only called after hasKey reports that the alias is present.
    return keyStore.getKey(keyName, null) as SecretKey
  }

  private fun buildKeySpec(shouldAuthenticate: Boolean): KeyGenParameterSpec.Builder {
    return KeyGenParameterSpec.Builder(
        keyName ?: throw IllegalArgumentException("key name not set"),
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setUserAuthenticationRequired(shouldAuthenticate)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
  }

  private fun hasKey(): Boolean {
    keyStore.aliases().iterator().forEach { alias ->
      if (keyName == alias) {
        return true
      }
    }

    return false
  }

  fun getOrCreateKey(keySuffix: String, shouldAuthenticate: Boolean): SecretKey {
    // For example, id "app.id" and suffix "rxfingerprint_default" give the alias
    // "app.id.rxfingerprint_default".
    keyName = "${applicationIdProvider.getApplicationId()}.$keySuffix"

    return if (hasKey()) loadKey() else createKey(shouldAuthenticate)
  }

  fun deleteKey() {
    if (hasKey()) {
      KeyStore.getInstance("AndroidKeyStore").run {
        load(null)
        deleteEntry(keyName)
      }
    }
  }

  companion object {
    // Alias of the most recently requested key, shared by all instances
    private var keyName: String? = null
  }
}
