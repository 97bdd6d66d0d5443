package com.usercentrics.sdk.ui.firstLayer.component

import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.Usercentrics as ConsentSdk
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.ui.PredefinedUIDependencyManager

/**
 * In debuggable builds, warns by dialog when the TCF variant is still set to version "2".
 */
fun LinearLayoutCompat.showTcfV2Warning() {
    // Any exception here, for example an uninitialised SDK, is logged and no dialog is shown.
    try {
        // Access Usercentrics instance data
        val instanceData = ConsentSdk.instance.settingsData

        // Check if the TCF variant still uses the "2" configuration
        val isTCFv2 = instanceData.variant == UsercentricsVariant.TCF &&
                instanceData.settings.tcf2?.tcfVersion == "2"

        // Check if app is running in debug mode
        val isDebuggingEnabled = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Show alert only if both conditions are met
        if (isTCFv2 && isDebuggingEnabled) {
            // Needs a context that can host a dialog; a failure there is logged by the catch
            // below.
            with(AlertDialog.Builder(context)) {
                setMessage(
                    "Ooops!!! It seems you are still on the TCF v2.0 configuration. " +
                            "Before proceeding, make sure to switch to TCF 2.2 configuration from your Admin Interface. " +
                            "This will avoid unwanted conflicts and potential issues."
                )
                create()
                show()
            }
        }
    } catch (e: Exception) {
        // Log when the instance is not available
        PredefinedUIDependencyManager.logger.error("Usercentrics not initialized", e)
    }
}
