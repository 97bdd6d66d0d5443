package com.prironia.security

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import sysalio.velbetia.sdk.hashing.HashFunction
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.preferences.Preferences

class HashedDeviceIdentifierProvider(
    private val context: a<Context>,
    private val hashFunction: a<HashFunction>,
    private val preferences: a<Preferences>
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
        val androidId = Settings.Secure.getString(context.get().contentResolver, Settings.Secure.ANDROID_ID)
        // The result is stored under the key, so later calls read it from preferences and do not
        // compute it again.
        return compute(androidId).also {
            preferences.get().putString(key, it)
        }
    }


    /**
     * Returns an identifier hashed from the Android ID of this device. When generated, the value is stored into the preferences.
     * Subsequent calls will return the generated value from preferences.
     */
    fun getAnalyticsDeviceIdentifier() = preferences.get().getString(UUID_256, null) ?: run {
        computeAndStore(UUID_256) {
            hashFunction.get().hash256(it)
        }
    }

    /**
     * Returns an identifier hashed from the Android ID of this device. When generated, the value is stored into the preferences.
     * Subsequent calls will return the generated value from preferences.
     */
    fun getDeviceIdentifier() = preferences.get().getString(UUID, null) ?: run {
        computeAndStore(UUID) {
            hashFunction.get().hash(it)
        }
    }
}
