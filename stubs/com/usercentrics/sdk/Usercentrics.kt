// Stand-in for the Usercentrics consent SDK's entry point (com.usercentrics.sdk:usercentrics, not
// served; the tree holds only some of its models): the consent service is not rebuilt; initialize
// keeps the options it was given, and the session that it opens holds no consents.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.models.common.UsercentricsSettingsData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class UsercentricsOptions(
    val settingsId: String = "",
)

object Usercentrics {
    @Volatile
    var options: UsercentricsOptions? = null
        private set

    @JvmStatic
    fun initialize(context: Context, options: UsercentricsOptions) {
        this.options = options
    }

    /**
     * The session of the initialized SDK; it fails before initialize.
     */
    @JvmStatic
    val instance: UsercentricsSDK
        get() = UsercentricsSDK(checkNotNull(options) { "Usercentrics is not initialized" })
}

class UsercentricsSDK(private val options: UsercentricsOptions) {
    /**
     * The session as JSON, for a web page to continue it: its settings id.
     */
    fun getUserSessionData(): String =
        JsonObject(mapOf("settingsId" to JsonPrimitive(options.settingsId))).toString()

    /** The consent settings, which the consent server sends: it is not rebuilt, so there are none. */
    val settingsData: UsercentricsSettingsData
        get() = throw IllegalStateException("no consent settings: the consent server is not rebuilt")
}
