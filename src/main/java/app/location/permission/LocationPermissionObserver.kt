/*
 * Activity lifecycle hook that, when an activity starts, requests coarse location permission if
 * fine location is not already held. A boolean in shared preferences records that the request was
 * made, so later starts do nothing.
 */
package app.location.permission

import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import scopes.Injectable
import dagger.Lazy
import privacy.permissions.RuntimePermissions
import storage.SharedPreferenceWrapper

@Injectable
class LocationPermissionObserver(
    private val preferenceWrapper: SharedPreferenceWrapper,
    private val runtimePermission: Lazy<RuntimePermissions>
) : LifecycleHook {

    override fun onStart(context: BaseActivity) {
        requestPermissionIfNeeded()
    }

    private fun requestPermissionIfNeeded() {
        if (!isPermissionGranted() && !wasRequestShown()) {
            // Written before the request is made, so later starts skip the request whatever the
            // user answers.
            preferenceWrapper.putBoolean(KEY_PERMISSION_REQUEST_SHOWN, true)
            runtimePermission.get().requestCoarseLocationPermission()
        }
    }

    private fun wasRequestShown(): Boolean =
        preferenceWrapper.getBoolean(KEY_PERMISSION_REQUEST_SHOWN, false)

    private fun isPermissionGranted(): Boolean =
        runtimePermission.get().hasFineLocationPermission()

    companion object {
        private const val KEY_PERMISSION_REQUEST_SHOWN = "LOCATION_PERMISSION_REQUEST_SHOWN"
    }
}
