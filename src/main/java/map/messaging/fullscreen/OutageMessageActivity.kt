/*
 * Shows one outage message full screen: createIntent packs a FullScreenMessage under a fixed extra
 * key, and onCreate reads it back, fills in the title and the linkified message, and wires up the
 * OK button. Each link tap is tracked and then routed by its link type. Dismissing the screen
 * records how many whole seconds it was open, then finishes with the exit transition.
 */
package map.messaging.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android_base.BaseActivity
import commonutils.AppRestarter
import commonutils.extension.applyEnterTransition
import commonutils.extension.enableEdgeToEdge
import databinding.ActivityOutageMessageBinding
import feature.map.messaging.R
import app.injection2.AnvilInjectorHolder
import model.FullScreenMessage
import scopes.Injectable
import app.config.AnalyticsTracker
import view.setThrottledOnClickListener
import bindingutils.bindingContext
import bindingutils.viewBinding
import java.util.HashMap

class OutageMessageActivity : BaseActivity() {

    private val viewBinding: ActivityOutageMessageBinding by viewBinding { ActivityOutageMessageBinding.inflate(it) }

    /**
     * Never set in this class; onCreate reads it right after the injector call, and any read
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AnalyticsTracker

    private fun onLinkClicked(
        analytics: AnalyticsTracker,
        url: String
    ) {
        // An empty url only skips the tracking event; the caller still routes the click by its
        // link type.
        if (url.isEmpty()) return
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OutageMessageLinkClicked(url))
    }

    private fun onDismissed(duration: Int) {
        HashMap<String, Int>().apply {
            put("outage_message_dismissed_duration", duration)
        }
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OutageMessageDismissed(duration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnvilInjectorHolder.injector(this, OutageMessageActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.PickupStartedKey)

        // The typed getParcelableExtra overload is only used above API level 33
        val extra = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "outage_message_extra",
                FullScreenMessage::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<FullScreenMessage>("outage_message_extra")
        } ?: throw IllegalArgumentException(
            "Missing parcelable with name outage_message_extra in the intent"
        )

        // extra is non-null here: if the extra under the key used by createIntent is missing or
        // has the wrong type, onCreate throws IllegalArgumentException before any view is filled.
        viewBinding.titleText.text = extra.title
        viewBinding.messageText.setTextWithLinks(extra.message) { type, clickedText ->
            onLinkClicked(analytics, clickedText)
            when (type) {
                RichLinksTextView.LinkType.URL ->
                    AppRestarter.openUrl(viewBinding.bindingContext(), clickedText)
                RichLinksTextView.LinkType.EMAIL ->
                    AppRestarter.composeEmail(viewBinding.bindingContext(), clickedText)
                RichLinksTextView.LinkType.PHONE ->
                    AppRestarter.dialPhone(viewBinding.bindingContext(), clickedText)
            }
        }

        // Recorded after the views are set up. The dismiss handler turns the gap into whole
        // seconds by integer division, so 4,750 ms open gives 4, and anything under one second
        // gives 0.
        val timestampOpen = System.currentTimeMillis()
        viewBinding.okButton.setThrottledOnClickListener {
            onDismissed(((System.currentTimeMillis() - timestampOpen) / 1000).toInt())
            finishAfterTransition()
        }
        applyEnterTransition(R.transition.outage_message_transition)
    }

    companion object IntentFactory {
        fun createIntent(context: Context, fullScreenMessage: FullScreenMessage): Intent {
            return Intent(context, OutageMessageActivity::class.java).apply {
                // The key must match the one onCreate reads.
                putExtra(
                    "outage_message_extra",
                    fullScreenMessage
                )
            }
        }
    }
}
