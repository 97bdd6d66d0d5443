/*
 * Keeps one random 128-bit AES key per alias as unencrypted Base64 text in preferences. The key is
 * created on the first request for that alias. Every call rebuilds the key from the stored text.
 */
package security.storage

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import storage.SharedPreferenceWrapper

class PreferenceKeyProvider(private val sharedPreferencesWrapper: SharedPreferenceWrapper) : SecretKeyProvider {
    companion object {
        /**
         * This prefix differs from KeyStoreKeyProvider's, so both providers can share one
         * preference store without their entries for an alias colliding.
         */
        private const val ALIAS_PREFIX = "ENCODED_SYMMETRICAL_KEY_"
    }

    override fun getSecretKey(alias: String): SecretKey {
        ensureKey(alias)
        return loadSecretKey(alias)
    }

    private fun hasKey(alias: String) = sharedPreferencesWrapper.contains(preferenceKey(alias))

    private fun ensureKey(alias: String) {
        // An existing entry is never regenerated, so an alias keeps returning the same key for as
        // long as its entry remains.
        if (hasKey(alias))
            return

        val rawSymmetricalKey = generateAesKeyBytes()
        sharedPreferencesWrapper.putString(
            preferenceKey(alias),
            Base64.encodeToString(
                rawSymmetricalKey,
                Base64.DEFAULT
            )
        )

    }

    private fun preferenceKey(alias: String) =
        "$ALIAS_PREFIX$alias"

    private fun generateAesKeyBytes(): ByteArray {
        val secureRandom = SecureRandom().apply { }
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(128, secureRandom)
        return keyGenerator.generateKey().encoded
    }

    private fun loadSecretKey(alias: String): SecretKey =
         SecretKeySpec(
            Base64.decode(
                sharedPreferencesWrapper.getString(
                    preferenceKey(alias),
                    null
                ), Base64.DEFAULT
            ), "AES"
        )
}
