/*
 * Chooses the orientation BaseActivity requests in onCreate. The choice depends on the SDK level
 * and, only on API 26 and 27, on two boolean window attributes read from the activity's theme.
 */
package android_base

import android.app.Activity
import android.os.Build
import android.util.TypedValue
import core.base.R

object ActivityOrientation {
    // On API 26 and 27 a translucent or floating activity gets -1 (unspecified)
    // instead of 1 (portrait).
    fun getPreferredOrientation(activity: Activity): Int {
        return when (Build.VERSION.SDK_INT) {
            26, 27 -> if (isTranslucentOrFloating(activity)) -1 else 1
            else -> 1
        }
    }

    /**
     * Each attribute resolves into its own TypedValue. Because resolveRefs is true, references are
     * followed to their final value. Any nonzero data counts as set, so either flag alone returns
     * true.
     */
    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        val value = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.windowIsTranslucent, value, true)
        val isTranslucent = value.data != 0
        val floatingValue = TypedValue()
        activity.theme.resolveAttribute(android.R.attr.windowIsFloating, floatingValue, true)
        val isFloating = floatingValue.data != 0
        return isTranslucent || isFloating
    }
}
