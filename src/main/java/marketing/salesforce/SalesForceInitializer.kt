/*
 * Configures the Marketing Cloud SDK from an encrypted JSON payload and decides what taps on its
 * notifications and in-app links open. initialize decrypts and parses the payload, builds the push
 * config with a URL handler, a notification intent builder and a channel resolver, then installs
 * hooks on the app's push dispatcher. The notification callbacks read the custom keys "open" and
 * "webpage_url" to choose a Router destination. getChannelId reads the same keys to choose the
 * channel.
 */
package marketing.salesforce

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import cloudmessaging.fcm.PushMessageDispatcher
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import communication.serialization.internal.moshi
import encryption.decrypt
import feature.marketing.R
import navigation2.Router
import unnamed.logError

@SuppressLint("MissingDoc")
object SalesForceInitializer {

    /**
     * Every PendingIntent built here uses this code, so with FLAG_UPDATE_CURRENT a new intent that
     * matches an earlier one updates it instead of adding another.
     */
    private const val REQUEST_CODE = 33

    /**
     * The context is ignored, and the channel depends only on the message's custom keys.
     */
    private val notificationChannelResolver: (Context, NotificationMessage) -> String =
        { _, notificationMessage -> getChannelId(notificationMessage.customKeys()) }

    /**
     * Fallback target: "login" opens Login, and any other value, null included, opens Main.
     * CLEAR_TASK with NEW_TASK drops the existing task.
     */
    private fun createOpeningScreenIntent(
        context: Context,
        flowIntents: Router,
        openingScreen: String?
    ): PendingIntent =
        when (openingScreen) {
            "login" -> flowIntents.createIntent(Router.Destination.Login)
            else -> flowIntents
                .createIntent(Router.Destination.Main())
        }
            .addFlags(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK)
            .getActivityPendingIntent(context)

    private fun createNotificationPendingIntent(
        context: Context,
        flowIntents: Router,
        notificationMessage: NotificationMessage
    ): PendingIntent {

        val openingScreen = notificationMessage.customKeys()["open"]
        val webpageUrl = notificationMessage.customKeys()["webpage_url"]

        // Branch order matters. "loyalty" and "referral" win over webpage_url, so open="promo"
        // with a URL opens a Chrome tab, while open="loyalty" passes the URL, or null, into
        // Loyalty.
        return when {
            openingScreen == "loyalty" -> flowIntents
                .createTaskStackBuilder(Router.Destination.Loyalty(webpageUrl))
                .getPendingIntent(REQUEST_CODE, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
            openingScreen == "referral" -> flowIntents
                .createTaskStackBuilder(Router.Destination.Referral)
                .getPendingIntent(REQUEST_CODE, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
            webpageUrl != null -> flowIntents
                .createIntent(Router.Destination.ChromeTab(webpageUrl))
                .getActivityPendingIntent(context)
            openingScreen != null -> {
                // If building the dynamic destination throws, the error is logged and control
                // falls through. On success, the inline onSuccess returns the intent from the
                // whole function.
                runCatching { flowIntents
                    .createTaskStackBuilder(Router.Destination.DynamicDispatch(openingScreen))
                    .getPendingIntent(REQUEST_CODE, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)
                }
                    .onFailure { logError(it) { "dynamic redirect failed for $openingScreen" } }
                    .onSuccess { return it }
                // Reached only after that failure. open="login" then gives Login, and any other
                // value gives Main.
                createOpeningScreenIntent(context, flowIntents, openingScreen)
            }
            else -> createOpeningScreenIntent(context, flowIntents, openingScreen)
        }
    }

    /**
     * Builds a plain ACTION_VIEW intent for the URL, so the system picks the app that opens it.
     */
    private fun createUrlPendingIntent(
        analytics: Analytics,
        context: Context,
        url: String,
        unused: String
    ): PendingIntent {
        // Recorded each time the SDK calls this handler, before the intent is built.
        analytics.trackAction("inapp_message_cta_tapped")
        return Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(url))
            .getActivityPendingIntent(context)
    }

    /**
     * FLAG_IMMUTABLE stops the receiving app from changing the intent, which newer Android
     * versions require.
     */
    private fun Intent.getActivityPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, REQUEST_CODE, this, FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE)

    /**
     * The callbacks capture flowIntents and analytics for later taps.
     */
    fun initialize(
        context: Context,
        pushEnabled: Boolean,
        flowIntents: Router,
        encryptedPayload: String,
        analytics: Analytics
    ) {
        // Moshi returns null for a JSON null, and this line turns that null into an exception.
        // Malformed JSON also throws, so the SDK is left unconfigured.
        val payload = moshi.value.adapter(InitPayload::class.java).fromJson(encryptedPayload.decrypt) ?: error("Corrupted payload.")

        SFMCSdk.configure(
            context,
            SFMCSdkModuleConfig.Builder().apply {
                pushModuleConfig =
                    MarketingCloudConfig.builder().run {
                        setMid(payload.mid)
                        setApplicationId(payload.applicationId)
                        setAccessToken(payload.accessToken)
                        setSenderId(payload.senderId)
                        setMarketingCloudServerUrl(payload.marketingCloudServerUrl)
                        setDelayRegistrationUntilContactKeyIsSet(true)
                        // pushEnabled turns analytics, inbox and PI analytics on or off together.
                        setAnalyticsEnabled(pushEnabled)
                        setInboxEnabled(pushEnabled)
                        setPiAnalyticsEnabled(pushEnabled)
                        setUrlHandler { c, u, a -> createUrlPendingIntent(analytics, c, u, a) }

                        // Each notification gets its tap intent from
                        // createNotificationPendingIntent and its channel from getChannelId.
                        setNotificationCustomizationOptions(
                            NotificationCustomizationOptions.create(
                                R.drawable.ic_notification,
                                { launchContext, message ->
                                    createNotificationPendingIntent(launchContext, flowIntents, message)
                                }
                            ) { channelContext, message -> notificationChannelResolver(channelContext, message) }
                        )

                        build(context)
                    }
            }.build()
        ) { }

        // These are global assignments, so a second call to initialize replaces the lambdas set by
        // the first.
        PushMessageDispatcher.Companion.PushMessageMarketingInterceptor.apply {
            // check if message is from salesforce
            isMarketingMessage = { message -> PushMessageManager.isMarketingCloudPush(message) }
            marketingMessageHandler = { message ->
                SFMCSdk.requestSdk { sdk -> sdk.mp { pushModule -> pushModule.pushMessageManager.handleMessage(message) } }
            }
        }
    }

    // Loyalty messages use their own channel, except those linking to the loyalty onboarding pages.
    fun getChannelId(customKeys: Map<String, String>): String =
        if (customKeys["open"] == "loyalty" &&
            customKeys["webpage_url"]?.trim().let {
                // trim lets a URL with stray spaces still match. A missing webpage_url gives null,
                // which matches neither onboarding URL, so open="loyalty" with no URL yields
                // LOYALTY.
                it != "https://www.mobility.example/spa/#/app-webview/loyalty/onboarding" &&
                    it != "https://www.mobility.example/web/customer/loyalty-ui/onboarding"
            }
        )
            "LOYALTY"
        else
            "MARKETING_v2"
}
