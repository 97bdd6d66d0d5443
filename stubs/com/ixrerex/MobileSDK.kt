// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the permissions a scan needs that the app does not hold yet.
package com.ixrerex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

object MobileSDK {
    /** A scan films the document with the camera. */
    @JvmStatic
    fun getMissingPermissions(context: Context): Array<String> =
        arrayOf(Manifest.permission.CAMERA)
            .filter { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
            .toTypedArray()
}
