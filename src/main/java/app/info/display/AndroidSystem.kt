package app.info.display

import android.os.Build

/**
 * The Android system the app runs on: its SDK version, which the legacy OS check compares.
 */
class AndroidSystem {
    fun sdkVersion(): Int = Build.VERSION.SDK_INT
}
