// Stand-in for the Usercentrics consent SDK's entry point (com.usercentrics.sdk:usercentrics, not
// served; the tree holds only some of its models): the consent service is not rebuilt; initialize
// keeps the options it was given.
package com.usercentrics.sdk

import android.content.Context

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
}
