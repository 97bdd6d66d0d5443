// Stand-in for the Salesforce Marketing Cloud SDK's entry point (marketingcloudsdk, not served):
// configure keeps the push module; requests made before it wait until it is configured.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        var pushModuleConfig: MarketingCloudConfig? = null

        fun build() = SFMCSdkModuleConfig(pushModuleConfig)
    }
}

class PushModule(val config: MarketingCloudConfig) : PushModuleInterface {
    override val pushMessageManager = PushMessageManager()
    override val registrationManager = RegistrationManager()
    override val inAppMessageManager = InAppMessageManager()
}

class SFMCSdk private constructor(val config: SFMCSdkModuleConfig) {
    private val pushModule = config.pushModuleConfig?.let(::PushModule)

    fun mp(ready: (PushModuleInterface) -> Unit) {
        pushModule?.let(ready)
    }

    companion object {
        private var sdk: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        @JvmStatic
        @Synchronized
        fun configure(context: Context, config: SFMCSdkModuleConfig, listener: (Any) -> Unit) {
            val configured = SFMCSdk(config)
            sdk = configured
            // This stub hands the listener the configured SDK object itself and ignores the
            // context, unlike the real SFMCSdk.configure, whose callback receives an
            // initialization status.
            listener(configured)
            waiting.forEach { it(configured) }
            waiting.clear()
        }

        @JvmStatic
        @Synchronized
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            sdk?.let(ready) ?: waiting.add(ready)
        }
    }
}
