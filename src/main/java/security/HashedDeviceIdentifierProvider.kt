package security

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import storage.SharedPreferenceWrapper

class HashedDeviceIdentifierProvider(
    private val context: Context,
    private val hashFunction: DigestHasher,
    private val preferences: SharedPreferenceWrapper
) {
    companion object {
        private const val UUID_256 = "UUID_256"
        private const val UUID = "UUID"
    }

    /**
     * Reads ANDROID_ID, which is why the hardware id lint warning is silenced.
     */
    @SuppressLint("HardwareIds")
    private fun computeAndStore(key: String, compute: (String) -> String): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The result is stored under the key, so later calls read it from preferences and do not
        // compute it again.
        return compute(androidId).also {
            preferences.putString(key, it)
        }
    }


    /**
     * Returns an identifier hashed from the Android ID of this device. When generated, the value is stored into the preferences.
     * Subsequent calls will return the generated value from preferences.
     */
    val analyticsDeviceId: String get() = preferences.getString(UUID_256, null) ?: run {
        computeAndStore(UUID_256) {
            hashFunction.sha256(it)
        }
    }

    /**
     * Returns an identifier hashed from the Android ID of this device. When generated, the value is stored into the preferences.
     * Subsequent calls will return the generated value from preferences.
     */
    val deviceIdentifier: String get() = preferences.getString(UUID, null) ?: run {
        computeAndStore(UUID) {
            hashFunction.sha256(it)
        }
    }
}
