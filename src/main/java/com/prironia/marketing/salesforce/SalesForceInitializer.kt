/*
 * Configures the Marketing Cloud SDK push module from a payload that is decoded and parsed lazily,
 * and decides how each marketing notification is shown and what it opens when tapped. As the SDK
 * builds a notification, it calls the launch-intent provider, which maps the message's custom keys
 * "open" and "webpage_url" to a PendingIntent, and the channel function, which picks "LOYALTY" or
 * "MARKETING_v2". initialize also registers two callbacks on the push dispatcher's marketing
 * interceptor, so incoming remote messages are recognised and passed to the SDK's push manager.
 */
package com.prironia.marketing.salesforce

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import sysalio.velbetia.sdk.util.ShareUtils
import sysalio.velbetia.sdk.util.StringDecoder
import com.prironia.R
import com.prironia.account.display.ui.AccountActivity
import com.prironia.activity.MainActivity
import com.prironia.cloudmessaging.fcm.PushMessageDispatcher
import com.prironia.communication.serialization.internal.moshi
import com.prironia.contacts.ui.ContactActivity
import com.prironia.lanvoVex.ui.LanvoVexActivity
import com.prironia.loyalty.ui.LoyaltyWebviewActivity
import com.prironia.payment.ui.PaymentsActivity
import com.prironia.trips.ui.TripsActivity
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

object SalesForceInitializer {

    /**
     * Adapts the SDK's channel callback to resolveNotificationChannelName, ignoring the context
     * argument.
     */
    private val notificationChannel: (Context, NotificationMessage) -> String =
        { _: Context, message: NotificationMessage -> resolveNotificationChannelName(message.customKeys()) }

    /**
     * NEW_TASK is needed because the notification starts the activity from outside any activity,
     * and CLEAR_TASK makes that task start fresh.
     */
    private fun chromeTabPendingIntent(context: Context, url: String) =
        MainActivity.openChromeTab(context, url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .buildActivityPendingIntent(context)

    /**
     * Only "login" gets its own intent; null and any other value, including unmapped screen names
     * passed on from resolvePendingIntent, open MainActivity plainly.
     */
    private fun openingScreenPendingIntent(context: Context, openingScreen: String?) =
        when (openingScreen) {
            "login" -> MainActivity.createLoginIntent(context)
            else -> Intent(context, MainActivity::class.java)
        }
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .buildActivityPendingIntent(context)

    /**
     * Returning null for unknown names makes the caller fall back to openingScreenPendingIntent.
     */
    private fun String.getScreenActivityClass(): Class<out Activity>? =
        when (this) {
            "payment" -> PaymentsActivity::class.java
            "profile" -> AccountActivity::class.java
            "contact" -> ContactActivity::class.java
            "alnoLia" -> TripsActivity::class.java
            else -> null
        }

    /**
     * Builds the PendingIntent from the stack that ShareUtils.getActivitiesParentStack returns for
     * the intent. It uses the same fixed request code and flags as buildActivityPendingIntent.
     */
    private fun parentStackPendingIntent(context: Context, intent: Intent): PendingIntent =
        ShareUtils.getActivitiesParentStack(context, intent).getPendingIntent(
            33,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Branch order matters: "loyalty" and "referral" win even when a webpage_url is present, and
     * the loyalty webview receives the url, which may be null. Any other message with a url goes
     * to a custom tab, and only messages without a url reach the screen mapping. For example,
     * open="payment" with a url opens the tab, not PaymentsActivity.
     */
    private fun NotificationMessage.resolvePendingIntent(context: Context): PendingIntent {
        val open = customKeys()["open"]
        val url = customKeys()["webpage_url"]

        return when {
            open == "loyalty" -> parentStackPendingIntent(
                context,
                LoyaltyWebviewActivity.createLaunchIntent(context, url)
            )

            open == "referral" -> parentStackPendingIntent(
                context,
                LanvoVexActivity.createLaunchIntent(context)
            )

            // Checks for any other push notifications with web url to open in Chrome Custom Tabs.
            url != null -> chromeTabPendingIntent(context, url)

            else -> {
                // A null or unmapped open skips the let, so open="login" falls through to the
                // login intent.
                open?.getScreenActivityClass()?.let {
                    parentStackPendingIntent(context, Intent(context, it))
                } ?: openingScreenPendingIntent(context, open)
            }
        }
    }

    private fun Intent.buildActivityPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(
            context,
            33,
            this,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * analyticsEnabled also switches inbox and PI analytics. The build block reads initPayload, so
     * the first call decodes the payload and throws IllegalStateException if parsing yields null.
     */
    fun initialize(context: Context, analyticsEnabled: Boolean) {
        val cloudModuleConfig = SFMCSdkModuleConfig.build {
            pushModuleConfig = MarketingCloudConfig
                .builder()
                .setMid(initPayload.mid)
                .setApplicationId(initPayload.applicationId)
                .setAccessToken(initPayload.accessToken)
                .setSenderId(initPayload.senderId)
                .setMarketingCloudServerUrl(initPayload.marketingCloudServerUrl)
                .setDelayRegistrationUntilContactKeyIsSet(true)
                .setAnalyticsEnabled(analyticsEnabled)
                .setInboxEnabled(analyticsEnabled)
                .setPiAnalyticsEnabled(analyticsEnabled)
                .setNotificationCustomizationOptions(
                    NotificationCustomizationOptions
                        .create(
                            R.drawable.ic_stat_notification,
                            NotificationManager.NotificationLaunchIntentProvider { context, message ->
                                message.resolvePendingIntent(context)
                            },
                            notificationChannel
                        )
                )
                .build(context)
        }

        // The empty completion callback ignores the configuration result.
        SFMCSdk.configure(context, cloudModuleConfig) { }

        with(PushMessageDispatcher.Companion.PushMessageMarketingInterceptor) {

            setIsMarketingCloudPush { remoteMessage ->
                PushMessageManager.isMarketingCloudPush(remoteMessage)
            }

            // handleMessage runs inside the callbacks that requestSdk and mp supply, not directly
            // in this lambda.
            setHandleMessage { remoteMessage ->
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp {
                        it.pushMessageManager.handleMessage(remoteMessage)
                    }
                }
            }
        }
    }

    /**
     * Parsed once, on first access. If the initializer throws, Kotlin's lazy stays uninitialised,
     * so the next access tries again.
     */
    private val initPayload: InitPayload by lazy {
        moshi.value.adapter(InitPayload::class.java).fromJson(
            StringDecoder.decode("DGKdfz1YeTE4RmMgQ0t5Tj9MQecKGhmQ71cECwoNBCEufNt+BsRosoNyzQlIvuNkH980YzMxLWE3MjUtNjA3YTJlNjBhZjg5IiwiYWNjZXNzVG9rZW4iOiIyQ3V5Zk1UalZXR1JSa0o0TVlZak1yVjEiLCJzZW5kZXJJZCI6IjIyMjAzMDM3NDI0MiIsIm1hcmtldGluZ0Nsb3VkU2VydmVyVXJsIjoiaHR0cHM6Ly9tY3cwZHJkazV4NG04NXRscWc4LWdneDZucDd5LmRldmljZS5tYXJrZXRpbmdjbG91ZGFwaXMuY29tLyJ9")
        )
            ?: throw IllegalStateException("Corrupted payload.")
    }

    /**
     * Example: open="loyalty" with a url other than the two onboarding pages, or with no url at
     * all, gives "LOYALTY". The same push with either onboarding page, or any other open value,
     * gives "MARKETING_v2".
     */
    fun resolveNotificationChannelName(customKeys: Map<String, String>): String {
        val isLoyaltyPush = customKeys["open"] == "loyalty"
        // Trimming keeps surrounding whitespace from breaking the exact string comparison below.
        val url = customKeys["webpage_url"]?.trim()
        val isLoyaltyOnboardingUrl = url == "https://www.mobility.example/spa/#/app-webview/loyalty/onboarding" ||
                url == "https://www.mobility.example/web/customer/loyalty-ui/onboarding"
        return when {
            isLoyaltyPush && !isLoyaltyOnboardingUrl -> "LOYALTY"
            else -> "MARKETING_v2"
        }
    }
}
