/*
 * Checks whether the app holds the Bluetooth scan and connect permissions and the coarse and fine
 * location permissions, using the injected Context.
 */
package privacy.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import javax.inject.Singleton

@Singleton
class BlePermissionChecker(private val context: Context) {

    fun hasBlePermissions(): Boolean =
        when {
          // Below API level S these Bluetooth runtime permissions do not exist, so they count as
          // granted. This branch also keeps getBlePermissions from throwing.
          Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> true
          else -> getBlePermissions().all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }

    fun hasCoarseLocationPermission(): Boolean =
      ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
          PackageManager.PERMISSION_GRANTED

    fun hasFineLocationPermission(): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED

    companion object {

        /**
         * Callers must check SDK_INT >= S first, as RuntimePermissions does, or this throws.
         */
        fun getBlePermissions() =
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ->
                    throw IllegalStateException(
                        "BLE interaction permissions should not be accessed on Android <= 12"
                    )
                else -> arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            }
    }
}
