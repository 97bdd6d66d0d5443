/*
 * Implements GpsController on top of the enable interactor, runtime permission checks and a toast
 * helper. After each settings request, it decides whether to ask for permissions, report to the
 * dialog callback or call the caller back.
 */
package userLocation

import app.location.source.GpsController
import commonutils.ToastWrapper
import core.userLocation.R
import navigation2.PermissionCallback
import scopes.Injectable
import privacy.permissions.RuntimePermissions

@Injectable
class UserLocationAccessBridge(
    private val availability: LocationAvailability,
    private val enable: RequestLocationEnableInteractor,
    private val permissions: RuntimePermissions,
    private val dialog: PermissionCallback,
    private val toastWrapper: ToastWrapper,
) : GpsController {

    /**
     * The caller's onSuccess runs only when location is enabled and fine permission is already
     * held. Otherwise permissions are requested instead, and a failed enable does nothing.
     */
    override fun enable(onSuccess: () -> Unit) {
        enable.requestEnableLocation(
            onSuccess = {
                when (permissions.hasFineLocationPermission()) {
                    true -> onSuccess()
                    else -> permissions.requestLocationPermissions()
                }
            },
            {},
        )
    }

    /**
     * The dialog callback receives true or false matching the outcome of the settings request.
     */
    override fun disable() {
        enable.requestEnableLocation(
            onSuccess = { dialog.onResult(true) },
            onFailure = { dialog.onResult(false) }
        )
    }

    // Without location permissions, request them first.
    //   Otherwise request location to be enabled; if that fails, show an error toast.
    override fun disableAsync(onSuccess: () -> Unit) {
        if (!permissions.hasLocationPermissions()) {
            permissions.requestCoarseLocationPermission()
        } else {
            // After a successful enable, onSuccess runs even if fine permission has only just been
            // requested and is not yet granted.
            enable.requestEnableLocation(
                onSuccess = {
                    if (!permissions.hasFineLocationPermission())
                        permissions.requestLocationPermissions()
                    onSuccess()
                },
                onFailure = {
                    val errorMessage = R.string.location_enable_failed
                    toastWrapper.showLongToast(errorMessage)
                })
        }
    }

    /**
     * Reports the current state from LocationAvailability without making any settings request.
     */
    override fun isEnabled(): Boolean = availability.isLocationEnabled()
}
