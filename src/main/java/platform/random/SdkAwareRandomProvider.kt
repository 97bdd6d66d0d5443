package platform.random

import platformbase.RandomProvider
import platformrandom.PlatformRandom
import kotlin.random.Random

/**
 * Uses [PlatformRandom] when the device runs SDK 34 or newer, or when the
 * SDK version can't be read; otherwise falls back to the base implementation.
 */
public open class SdkAwareRandomProvider : RandomProvider() {
    override fun defaultRandom(): Random {
        // An unreadable or non-positive SDK version counts as new enough, so PlatformRandom is the
        // default.
        return if (sdkVersion.isAtLeast(SDK_SECURE_RANDOM_2_2)) {
            PlatformRandom()
        } else {
            super.defaultRandom()
        }
    }

    private companion object {
        private const val SDK_SECURE_RANDOM_2_2 = 34

        /**
         * Read once via reflection so this also loads where android.os.Build is absent; any
         * failure yields null.
         */
        private val sdkVersion: Lazy<Int?> = lazy {
            val sdkInt = try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionClass.getField("SDK_INT")
                val value = sdkIntField.get(null)

                value as? Int
            } catch (throwable: Throwable) {
                null
            }

            // Zero or negative values are treated as unreadable.
            if (sdkInt != null && sdkInt > 0) {
                sdkInt
            } else {
                null
            }
        }

        private fun Lazy<Int?>.isAtLeast(threshold: Int): Boolean {
            // Null means unknown and passes the check, e.g. null >= 34 gives true.
            return this.value?.let { it >= threshold } ?: true
        }
    }
}
