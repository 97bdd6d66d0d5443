/*
 * Shows a marketing message full screen and reports what the user does with it to analytics.
 * createIntent puts the message into an extra. onCreate injects dependencies, reads the message
 * back, fills the title and a link-aware body, and notes a start time. Link taps are logged and
 * sent to a browser, dialer or mail handler by link type. The OK button logs how long the message
 * was viewed, then closes with the exit transition.
 */
package com.prironia.map.messaging.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.extensions.requireExtra
import sysalio.velbetia.sdk.share.ShareUtils

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.databinding.ActivityMarketingMessageBinding
import com.prironia.model.FullScreenMessage
import com.prironia.utils.extension.initActivity
import com.prironia.utils.extension.setScreenTransition
import com.prironia.utils.view.lifecycleBinding
import sysalio.velbetia.sdk.clicks.setOnDebouncedClickListener

import javax.inject.Inject

class MarketingMessageActivity : BaseActivity() {
    @Inject
    lateinit var analytics: Analytics

    private val viewBinding by lifecycleBinding(ActivityMarketingMessageBinding::inflate)

    companion object Launcher {

        private const val EXTRA_MARKETING_MESSAGE = "marketing_message_extra"

        // putExtra only accepts FullScreenMessage here if it is Parcelable or Serializable.
        // onCreate reads it back under the same key.
        fun createIntent(context: Context, fullScreenMessage: FullScreenMessage) =
            Intent(context, MarketingMessageActivity::class.java).apply {
                putExtra(EXTRA_MARKETING_MESSAGE, fullScreenMessage)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActivity()
        // Injection has to run before any click can fire, because both the link and OK handlers
        // read analytics.
        activityComponent().inject(this)

        val fullScreenMessage = intent.requireExtra(EXTRA_MARKETING_MESSAGE) as FullScreenMessage
        with(viewBinding) {
            title.text = fullScreenMessage.title
            // Every link tap is logged first and then dispatched. The when covers all three
            // LinkType values, so each tap is routed somewhere.
            specialRequest.setTextWithLinks(fullScreenMessage.message) { type, text ->
                sendClickEvent(analytics, text)
                when (type) {
                    RichLinksTextView.LinkType.URL -> ShareUtils.openUrl(this@MarketingMessageActivity, text)
                    RichLinksTextView.LinkType.PHONE -> ShareUtils.callPhone(this@MarketingMessageActivity, text)
                    RichLinksTextView.LinkType.EMAIL -> ShareUtils.sendEmail(this@MarketingMessageActivity, text)
                }
            }
            // Captured once, after the views are bound. For example, a start at 10000 ms and an OK
            // tap at 13500 ms reports 3500 ms.
            val messageStartTime = System.currentTimeMillis()

            okButton.setOnDebouncedClickListener {
                val viewingDuration = System.currentTimeMillis() - messageStartTime
                sendDismissEvent(fullScreenMessage.id, fullScreenMessage.city, viewingDuration)
                // Finishing after the transition plays the exit animation before the activity
                // closes.
                finishAfterTransition()
            }
        }

        setScreenTransition(R.transition.marketing_message_enter_transition)
    }

    /**
     * TextUtils.isEmpty also returns true for null, so a null or empty link text sends no event.
     */
    private fun sendClickEvent(analytics: Analytics, text: String?) {
        if (TextUtils.isEmpty(text)) return
        analytics.trackActionWithPair("marketing_message_clicked", Pair("marketing.message.clicked", text))
    }

    private fun sendDismissEvent(messageId: String?, city: String?, messageDuration: Long) {
        // No event is sent when city is null or empty, or when the duration is zero or negative,
        // such as a tap in the same millisecond or a clock moved back. A null id is reported as
        // NO_ID.
        if (TextUtils.isEmpty(city) || messageDuration <= 0) return
        analytics.trackActionWithData(
            "marketing_message_dismissed",
            mapOf(
                Pair("marketing.message.dismissed.id", messageId ?: "NO_ID"),
                Pair("marketing.message.dismissed.city", city ?: "NO_CITY"),
                Pair("marketing.message.dismissed.duration", messageDuration)
            )
        )
    }
}
