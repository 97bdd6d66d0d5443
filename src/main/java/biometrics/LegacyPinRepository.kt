/*
 * Reads and clears a pin kept under the older preference key. hasPin only checks for it, while
 * readPin consumes the value, so a second read returns null.
 */
package biometrics

import storage.SharedPreferenceWrapper

class LegacyPinRepository(private val sharedPreferenceWrapper: SharedPreferenceWrapper) {

    // Reading the legacy pin also removes it from the preferences.
    fun readPin(): String? =
            sharedPreferenceWrapper.getString(preferenceKey(), null)
                    ?.also { removePin() }

    fun hasPin(): Boolean = sharedPreferenceWrapper.getString(preferenceKey(), null) != null

    private fun removePin() = sharedPreferenceWrapper.remove(preferenceKey())

    companion object {

        @JvmStatic
        private fun preferenceKey() = "PIN_ENCRYPTED"
    }
}
