package validation.internal.netverify.domain

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Whether the document scan can run on this device, and why not.
 */
sealed class DeviceSupportResult {
    object Supported : DeviceSupportResult()
    data class Unsupported(val error: NetVerifyErrors) : DeviceSupportResult()
}

// The scanner needs Android 5, a device that is not rooted and a camera.
private const val MIN_SDK_VERSION = Build.VERSION_CODES.LOLLIPOP
private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

fun checkDeviceSupport(context: Context): DeviceSupportResult = when {
    Build.VERSION.SDK_INT < MIN_SDK_VERSION -> DeviceSupportResult.Unsupported(NetVerifyErrors.VERSION_SDK_TOO_LOW_ERROR)
    SU_PATHS.any { File(it).exists() } -> DeviceSupportResult.Unsupported(NetVerifyErrors.DEVICE_IS_ROOTED_ERROR)
    !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ->
        DeviceSupportResult.Unsupported(NetVerifyErrors.PLATFORM_UNSUPPORTED_ERROR)
    else -> DeviceSupportResult.Supported
}
