// Stand-in for part of the identity-verification SDK (com.ixrerex, not served): the document scan.
// The scanner and the verification service are not rebuilt: a start scans nothing and returns no
// result to the screen.
package com.ixrerex.nv

import android.app.Activity
import com.ixrerex.core.enums.IxrerexDataCenter
import com.ixrerex.nv.data.document.NVDocumentType

class NetverifySDK private constructor() {
    private val options = mutableMapOf<String, Any>()

    fun setPreselectedDocumentTypes(types: ArrayList<NVDocumentType>) {
        options["documentTypes"] = types.toList()
    }

    fun setCustomerInternalReference(reference: String) {
        options["customerInternalReference"] = reference
    }

    fun setCallbackUrl(url: String) {
        options["callbackUrl"] = url
    }

    fun setEnableIdentityVerification(enabled: Boolean) {
        options["identityVerification"] = enabled
    }

    fun setEnableVerification(enabled: Boolean) {
        options["verification"] = enabled
    }

    fun start() = Unit

    fun destroy() {
        options.clear()
    }

    companion object {
        const val REQUEST_CODE = 200

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(activity: Activity, apiToken: String, apiSecret: String?, dataCenter: IxrerexDataCenter) =
            NetverifySDK()
    }
}
