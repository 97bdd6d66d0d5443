// Stand-in for the AppsFlyer SDK's properties store (af-android-sdk, not served).
package com.appsflyer

class AppsFlyerProperties private constructor() {
    enum class EmailsCryptType { NONE, SHA256 }

    private val properties = mutableMapOf<String, String>()

    fun set(key: String, value: String) {
        properties[key] = value
    }

    fun getString(key: String): String? = properties[key]

    fun remove(key: String) {
        properties.remove(key)
    }

    companion object {
        private val instance = AppsFlyerProperties()

        @JvmStatic
        fun getInstance(): AppsFlyerProperties = instance
    }
}
