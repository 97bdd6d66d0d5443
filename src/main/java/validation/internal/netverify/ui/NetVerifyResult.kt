package validation.internal.netverify.ui

import android.content.Intent

/**
 * What the scanner returned ([resultCode], [data]), with the app's reference of the scan.
 */
internal data class NetVerifyResult(
    val resultCode: Int,
    val refId: String?,
    val data: Intent,
)
