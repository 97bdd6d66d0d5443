// Stand-in for the Usercentrics predefined UI's shared dependencies (the SDK is not served): its
// logger, which writes to the Android log.
package com.usercentrics.sdk.ui

import android.util.Log

object PredefinedUIDependencyManager {
    val logger = UILogger()

    class UILogger {
        fun error(message: String, cause: Throwable?) {
            Log.e("Usercentrics", message, cause)
        }
    }
}
