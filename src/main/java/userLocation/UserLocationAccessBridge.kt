package userLocation

import app.location.source.GpsController
import commonutils.ToastWrapper
import core.userLocation.R
import navigation2.PermissionCallback
import injection.Injectable
import privacy.permissions.RuntimePermissions

/**
 * Connects GpsController calls to the location-settings request and runtime permission checks.
 */
@Injectable
class UserLocationAccessBridge(
    private val availability: LocationAvailability2,
    private val enable: RequestLocationEnableInteractor,
    private val permissions: RuntimePermissions,
    private val dialog: PermissionCallback,
    private val toastWrapper: ToastWrapper,
) : GpsController {

    /**
     * If enabling fails, the caller hears nothing; onSuccess runs only when enabling succeeds and
     * fine permission is already granted.
     */
    override fun requestAccurate(onSuccess: () -> Unit) {
        enable.requestEnableLocation(
            onSuccess = {
                when (permissions.hasFineLocationPermission) {
                    true -> onSuccess()
                    else -> permissions.requestLocationPermissions()
                }
            },
            {},
        )
    }

    /**
     * Reports the enable outcome to the dialog callback as true or false.
     */
    override fun requestForBle() {
        enable.requestEnableLocation(
            onSuccess = { dialog.onResult(true) },
            onFailure = { dialog.onResult(false) }
        )
    }

    // Without location permissions, request them first.
    //   Otherwise request location to be enabled; if that fails, show an error toast.
    override fun requestForLocateMe(onSuccess: () -> Unit) {
        // When permissions are missing, only coarse permission is asked for and onSuccess is not
        // called.
        if (!permissions.hasLocationPermissions) {
            permissions.requestCoarseLocationPermission()
        } else {
            enable.requestEnableLocation(
                onSuccess = {
                    if (!permissions.hasFineLocationPermission)
                        permissions.requestLocationPermissions()
                    onSuccess()
                },
                onFailure = {
                    val errorMessage = R.string.location_enable_failed
                    toastWrapper.show(errorMessage)
                })
        }
    }

    /**
     * Read from availability on every access; nothing is cached.
     */
    override val isEnabled: Boolean
        get() = availability.isLocationEnabled
}
