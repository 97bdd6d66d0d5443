/*
 * Declares two callbacks: one with a single Boolean result, one with a request code and grant
 * results.
 */
package navigation2

interface PermissionCallback {
    fun onResult(result: Boolean)

    fun onPermissionsResult(requestCode: Int, grantResults: IntArray)
}
