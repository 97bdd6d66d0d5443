// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the device helper: whether the app is a debug build.
package com.ixrerex.core.util

import android.content.Context
import android.content.pm.ApplicationInfo

object DeviceUtil {
    @JvmStatic
    fun isDebug(context: Context?): Boolean =
        context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
