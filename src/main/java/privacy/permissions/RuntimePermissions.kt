/*
 * Wraps Android's runtime permission API for one Activity. The has* checks delegate to
 * BlePermissionChecker, the request* methods show the system dialog, and the is*Result methods let
 * ActivityPermissionCallbackInteractor tell which request a result belongs to. Each request is
 * identified by its request code, not its permission list, since three requests ask for the same
 * pair of location permissions.
 */
package privacy.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import scopes.Injectable

@Injectable
class RuntimePermissions(private val activity: Activity, private val permissions: BlePermissionChecker) {

    fun hasBlePermissions() = permissions.hasBlePermissions()

    /**
     * Counts location as granted when coarse alone is held.
     */
    fun hasLocationPermissions() = permissions.hasCoarseLocationPermission()

    /**
     * The version check short-circuits before getBlePermissions, which throws below S.
     */
    fun shouldShowBleRationale(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BlePermissionChecker.getBlePermissions().any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    fun shouldShowFineLocationRationale(): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
    
    fun hasFineLocationPermission(): Boolean =
        permissions.hasFineLocationPermission()

    /**
     * An empty grantResults means the request was interrupted, so it matches none of these checks.
     */
    fun isFineLocationResult(requestCode: Int, grantResults: IntArray) =
        requestCode == FINE_LOCATION_REQUEST_CODE && grantResults.isNotEmpty()

    fun isBleResult(requestCode: Int, grantResults: IntArray) =
        requestCode == BLUETOOTH_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()

    fun isCoarseLocationResult(requestCode: Int, grantResults: IntArray) =
        requestCode == COARSE_LOCATION_REQUEST_CODE && grantResults.isNotEmpty()

    fun isLocationResult(requestCode: Int, grantResults: IntArray) =
        requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()


    fun requestLocationPermissions() {
        ActivityCompat.requestPermissions(
                activity,
                LOCATION_PERMISSIONS,
                LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Does nothing below S, so no result with this code arrives on those versions.
     */
    fun requestBlePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityCompat.requestPermissions(
                    activity,
                    BlePermissionChecker.getBlePermissions(),
                    BLUETOOTH_PERMISSION_REQUEST_CODE
            )
        }
    }

    fun requestCoarseLocationPermission() {
        ActivityCompat.requestPermissions(
            activity,
            LOCATION_PERMISSIONS,
            COARSE_LOCATION_REQUEST_CODE
        )
    }

    /**
     * Asks for the same permissions as the other location requests; only code 202 makes the result
     * reach the fine-location branch.
     */
    fun requestFineLocationPermission() {
        ActivityCompat.requestPermissions(
            activity,
            LOCATION_PERMISSIONS,
            FINE_LOCATION_REQUEST_CODE
        )
    }

    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
        /**
         * These four codes route results by equality, so each must stay distinct from the others.
         */
        internal const val LOCATION_PERMISSION_REQUEST_CODE = 200
        internal const val COARSE_LOCATION_REQUEST_CODE = 201
        internal const val FINE_LOCATION_REQUEST_CODE = 202
        internal const val BLUETOOTH_PERMISSION_REQUEST_CODE = 203
    }
}
