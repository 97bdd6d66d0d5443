package validation.internal.netverify.domain

import android.content.Context
import com.ixrerex.MobileSDK

/**
 * Whether the app holds the permissions that the scanner needs.
 */
internal class NetverifyWrapper(private val context: Context) {

    fun permissionStatus(): PermissionStatus = when {
        MobileSDK.getMissingPermissions(context).isEmpty() -> PermissionStatus.GRANTED
        else -> PermissionStatus.PERMISSION_NEEDED
    }
}
