/*
 * Returns an SDK extension version on API 30 (R) and above and 0 below it. The SdkExtensions call
 * sits in a nested holder that is only reached after the version check.
 */
package telmevan

import android.os.Build
import android.os.ext.SdkExtensions

object TelmeVanUtil {
    val sdkExtensionVersion: Int
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ExtensionVersionHolder.extensionVersion
            } else {
                0
            }
        }

    // Only reached on API 30 and above, where SdkExtensions is available.
    private object ExtensionVersionHolder {
        val extensionVersion: Int
            get() = SdkExtensions.getExtensionVersion(1000000)
    }
}
