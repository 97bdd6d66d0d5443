// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk,
// not served): the marketing service is not rebuilt; the push module keeps its configuration.
package com.salesforce.marketingcloud

import android.app.PendingIntent
import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(val builder: Builder) {
    class Builder {
        var mid: String? = null
        var applicationId: String? = null
        var accessToken: String? = null
        var senderId: String? = null
        var marketingCloudServerUrl: String? = null
        var delayRegistrationUntilContactKeyIsSet = false
        var analyticsEnabled = false
        var inboxEnabled = false
        var piAnalyticsEnabled = false
        var urlHandler: ((Context, String, String) -> PendingIntent?)? = null
        var notificationCustomizationOptions: NotificationCustomizationOptions? = null

        fun setMid(value: String) = apply { mid = value }
        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMarketingCloudServerUrl(value: String) = apply { marketingCloudServerUrl = value }
        fun setDelayRegistrationUntilContactKeyIsSet(value: Boolean) = apply { delayRegistrationUntilContactKeyIsSet = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setInboxEnabled(value: Boolean) = apply { inboxEnabled = value }
        fun setPiAnalyticsEnabled(value: Boolean) = apply { piAnalyticsEnabled = value }
        fun setUrlHandler(handler: (Context, String, String) -> PendingIntent?) = apply { urlHandler = handler }
        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) =
            apply { notificationCustomizationOptions = options }

        fun build(context: Context) = MarketingCloudConfig(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
