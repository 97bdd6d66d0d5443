/*
 * Shows an outage message full screen and reports how the user interacts with it. createIntent
 * stores the message in an extra that onCreate reads back after injection. onCreate binds the
 * title and a body whose email, web and phone links are logged and then opened through ShareUtils,
 * using the context from contextOf(). The OK button records the time since setup, logs it with the
 * message id and city, and finishes after the outage exit transition.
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
import com.prironia.databinding.ActivityOutageMessageBinding
import com.prironia.model.FullScreenMessage
import com.prironia.utils.extension.initActivity
import com.prironia.utils.extension.setScreenTransition
import com.prironia.utils.view.contextOf
import com.prironia.utils.view.lifecycleBinding
import sysalio.velbetia.sdk.clicks.setOnDebouncedClickListener

import javax.inject.Inject

class OutageMessageActivity : BaseActivity() {
    @Inject
    lateinit var analytics: Analytics

    private val viewBinding by lifecycleBinding(ActivityOutageMessageBinding::inflate)

    companion object Launcher {

        private const val EXTRA_OUTAGE_MESSAGE = "outage_message_extra"

        // FullScreenMessage must be Parcelable or Serializable for this putExtra overload.
        // onCreate reads it back under the same key.
        fun createIntent(context: Context, fullScreenMessage: FullScreenMessage) =
            Intent(context, OutageMessageActivity::class.java).apply {
                putExtra(EXTRA_OUTAGE_MESSAGE, fullScreenMessage)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActivity()
        // Must come before any handler runs, since both the link callback and the OK button use
        // the injected analytics.
        activityComponent().inject(this)

        val fullScreenMessage = intent.requireExtra(EXTRA_OUTAGE_MESSAGE) as FullScreenMessage
        with(viewBinding) {
            title.text = fullScreenMessage.title
            // Each tap is logged before dispatch. The when is exhaustive over LinkType, so URL,
            // phone and email links each open their own handler.
            specialRequest.setTextWithLinks(fullScreenMessage.message) { type, text ->
                sendClickEvent(analytics, text)
                when (type) {
                    RichLinksTextView.LinkType.URL -> ShareUtils.openUrl(contextOf(), text)
                    RichLinksTextView.LinkType.PHONE -> ShareUtils.callPhone(contextOf(), text)
                    RichLinksTextView.LinkType.EMAIL -> ShareUtils.sendEmail(contextOf(), text)
                }
            }
            // The duration is measured from this point. Setup at 2000 ms and an OK tap at 9000 ms
            // gives 7000 ms.
            val messageStartTime = System.currentTimeMillis()

            okButton.setOnDebouncedClickListener {
                val viewingDuration = System.currentTimeMillis() - messageStartTime
                sendDismissEvent(fullScreenMessage.id, fullScreenMessage.city, viewingDuration)
                finishAfterTransition()
            }
        }

        setScreenTransition(R.transition.outage_message_transition)
    }

    /**
     * Takes a non-null String, so the empty case is the only one that needs the early return.
     */
    private fun sendClickEvent(analytics: Analytics, text: String) {
        if (text.isEmpty()) return
        analytics.trackActionWithPair("outage_message_clicked", Pair("outage.message.clicked", text))
    }

    private fun sendDismissEvent(messageId: String?, city: String?, messageDuration: Long) {
        // A null or empty city, or a duration of zero or less, drops the event. A null id is sent
        // as NO_ID.
        if (TextUtils.isEmpty(city) || messageDuration <= 0) return
        analytics.trackActionWithData(
            "outage_message_dismissed",
            mapOf(
                Pair("outage.message.dismissed.id", messageId ?: "NO_ID"),
                Pair("outage.message.dismissed.city", city ?: "NO_CITY"),
                Pair("outage.message.dismissed.duration", messageDuration)
            )
        )
    }
}
