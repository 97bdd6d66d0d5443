/*
 * Gathers facts about the installed app and the device: the version code from package info, a
 * plain-text report and whether Google Play services report success. The report combines build
 * fields, the carrier name and the free and total space of the data partition, which storageUsage
 * measures in binary megabytes.
 */
package app.info.display

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.config.DeviceInfoProvider as AppBuildConfig
import commonutils.extension.getPackageInfoCompat
import metrics.HomeCardsState
import javax.inject.Singleton

@Singleton
class DeviceInfo(
    private val context: Context,
    private val appBuildConfig: AppBuildConfig
) {
    /**
     * Before Android P the deprecated int field is read; from P on, the long code is cut to Int,
     * keeping its low 32 bits. A missing package surfaces as IllegalStateException.
     */
    val versionCode: Int
        get() =
            try {
                val packageInfo = context.getPackageInfoCompat()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    @Suppress("DEPRECATION") packageInfo.versionCode
                } else {
                    packageInfo.longVersionCode.toInt()
                }
            } catch (error: PackageManager.NameNotFoundException) {
                throw IllegalStateException("Could not get package name: $error")
            }

    private val bytesPerMegabyte: Long
        get() = 1024L * 1024L

    private fun storageUsage(): String {
        val absolutePath = Environment.getDataDirectory().absolutePath
        val fs = StatFs(absolutePath)
        val totalBlocks = fs.blockCountLong
        val availableBlocks = fs.availableBlocksLong
        val blockSize = fs.blockSizeLong

        // Integer division truncates: 1,000,000 blocks of 4096 bytes are 4,096,000,000 bytes,
        // shown as 3906 MB.
        val totalMegaBytes = (totalBlocks * blockSize) / bytesPerMegabyte
        val availMegaBytes = (availableBlocks * blockSize) / bytesPerMegabyte

        return "$availMegaBytes MB / $totalMegaBytes MB"
    }

    fun buildReport(username: String): String {
        // The report starts with a blank line, and every entry ends with a newline.
        var info = "\n"
        info += "Username: $username\n"
        info += "Client Version: v${appBuildConfig.appVersion}\n"
        info += "OS Version: Android ${Build.VERSION.RELEASE}\n"
        info += "Device Name: ${Build.MANUFACTURER} ${Build.DEVICE}\n"
        info += "Device Model: ${Build.MODEL}\n"
        info += "Carrier name: ${HomeCardsState.carrierName(context)}\n"
        info += "File system size (free / full, MB): ${storageUsage()}\n"
        return info
    }

    fun isPlayServicesAvailable(context: Context): Boolean {
        val googlePlayServices =
            com.google.android.gms.common.GoogleApiAvailability.getInstance()

        val playServicesError = googlePlayServices.isGooglePlayServicesAvailable(context)
        // Zero is the success status; any other status counts as unavailable. The passed context
        // is checked, not the stored one.
        return playServicesError == 0
    }
}
