package security

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import storage.SharedPreferenceWrapper

/**
 * An identifier of this device, hashed from its Android ID; computed once, then read from the
 * preferences.
 */
@javax.inject.Singleton
class HashedDeviceIdentifierProvider(
    private val context: Context,
    private val hashFunction: DigestHasher,
    private val preferences: SharedPreferenceWrapper,
) {
    @get:SuppressLint("HardwareIds")
    val deviceIdentifier: String
        get() = preferences.getString(UUID, null) ?: hashFunction.sha256(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        ).also { preferences.putString(UUID, it) }

    /**
     * The identifier that analytics events carry: the same hashed identifier.
     */
    val analyticsDeviceId: String
        get() = deviceIdentifier

    private companion object {
        const val UUID = "UUID"
    }
}
