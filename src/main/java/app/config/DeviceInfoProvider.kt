/*
 * Read-only device facts: app and OS version strings plus an emulator flag.
 */
package app.config

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
interface DeviceInfoProvider {
    val appVersion: String
    val isEmulator: Boolean
    val osVersion: String
}
