/*
 * Bridges PermissionCallback calls to ActivityPermissionCallbackInteractor.
 */
package permissioncallbacks

import scopes.Injectable
import navigation2.PermissionCallback
import privacy.permissions.ActivityPermissionCallbackInteractor

class PermissionCallbackModule {

    @Injectable fun provideUIAdapter(it: ActivityPermissionCallbackInteractor): PermissionCallback {
        val adapter = object : PermissionCallback {
            // The request code and grant array pass through unchanged, while the boolean from
            // onResult goes to onBleLocationStateChanged rather than to permission-result
            // handling.
            override fun onPermissionsResult(requestCode: Int, grantResults: IntArray) {
                it.onRequestPermissionsResult(requestCode, grantResults)
            }
            override fun onResult(result: Boolean) {
                it.onBleLocationStateChanged(result)
            }
        }

        return adapter
    }
}
