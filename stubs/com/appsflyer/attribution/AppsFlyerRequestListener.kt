// Stand-in for the AppsFlyer SDK's request listener (af-android-sdk, not served).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(code: Int, message: String)
}
