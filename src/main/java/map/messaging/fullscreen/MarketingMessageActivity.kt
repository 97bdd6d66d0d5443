/*
 * A screen that shows a marketing message's title and its text with tappable links, and closes
 * with an OK button. Callers build the launch intent with createIntent, which stores the message
 * as a parcelable extra; onCreate reads it back under the same key and throws
 * IllegalArgumentException if it is missing. Link taps are tracked and then opened as a web page,
 * an email draft or a phone dial. Pressing OK reports how long the screen was open before the
 * activity finishes with its exit transition.
 */
package map.messaging.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android_base.BaseActivity
import commonutils.AppRestarter
import commonutils.extension.applyEnterTransition
import commonutils.extension.enableEdgeToEdge
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.EventMarketingMessageDismissed
import app.config.AnalyticsTracker.AnalyticsEvent.EventMarketingMessageLinkClicked
import feature.map.messaging.R
import feature.map.messaging.databinding.ActivityMarketingMessageBinding
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import model.FullScreenMessage
import view.setThrottledOnClickListener
import bindingutils.viewBinding

class MarketingMessageActivity: BaseActivity() {
    companion object {

        /**
         * The extra key must match the one read in onCreate, or the activity throws on start.
         */
        fun createIntent(context: Context, fullScreenMessage: FullScreenMessage): Intent {
            val intent = Intent(context, MarketingMessageActivity::class.java)
            intent.putExtra("marketing_message_extra", fullScreenMessage)
            return intent
        }
    }

    private val viewBinding by viewBinding { ActivityMarketingMessageBinding.inflate(it) }

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * An empty url produces no click event.
     */
    private fun trackUrlClick(analytics: AnalyticsTracker, url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        analytics.trackEvents(
            EventMarketingMessageLinkClicked(
                url
            )
        )
    }

    private fun trackDismissed(id: String?, city: String?, durationInMillis: Long) {
        // Nothing is logged when the city is null or empty, or when the duration is not positive.
        // A null id falls back to NO_ID.
        if (TextUtils.isEmpty(city) || durationInMillis <= 0) return

        // The duration is sent in milliseconds as a Long. For example, OK pressed 4200 ms after
        // the views were bound gives 4200.
        analytics.trackEvents(
            EventMarketingMessageDismissed(
                hashMapOf<String, Any>(
                    Pair("marketing.message.dismissed.id", id ?: "NO_ID"),
                    Pair("marketing.message.dismissed.city", city ?: "NO_CITY"),
                    Pair("marketing.message.dismissed.duration", durationInMillis),
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so analytics is set before the link and dismiss
        // handlers can use it.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            MarketingMessageActivity::class.java,
            this,
            Injectable::class.java
        )

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val message: FullScreenMessage

        // Above API 33 (TIRAMISU) the typed getParcelableExtra overload is used, and other
        // versions use the older generic form. Both branches throw if the extra is absent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            message = intent.getParcelableExtra(
                "marketing_message_extra",
                FullScreenMessage::class.java
            )
                ?: throw IllegalArgumentException("Missing parcelable with name marketing_message_extra in the intent")
        } else {
            message = (intent.getParcelableExtra<FullScreenMessage>(
                "marketing_message_extra"
            )
                ?: throw IllegalArgumentException("Missing parcelable with name marketing_message_extra in the intent"))
        }

        with(viewBinding) {
            title.text = message.title
            // Each tapped link is tracked first and then opened according to its type. Link types
            // other than URL, EMAIL and PHONE are only tracked.
            text.setTextWithLinks(message.message) { type, value ->
                trackUrlClick(analytics, value)

                when (type) {
                    RichLinksTextView.LinkType.URL -> AppRestarter.openUrl(
                        this@MarketingMessageActivity,
                        value
                    )

                    RichLinksTextView.LinkType.EMAIL -> AppRestarter.composeEmail(
                        this@MarketingMessageActivity,
                        value
                    )

                    RichLinksTextView.LinkType.PHONE -> AppRestarter.dialPhone(
                        this@MarketingMessageActivity,
                        value
                    )

                    else -> {}
                }
            }

            // Start of the visible period, taken while the views are bound. The OK handler
            // subtracts it from the time of the tap.
            val now = System.currentTimeMillis()

            okButton.setThrottledOnClickListener {
                val durationInMillis = System.currentTimeMillis() - now

                trackDismissed(message.id, message.city, durationInMillis)

                // finishAfterTransition plays any return transition before the activity closes.
                this@MarketingMessageActivity.finishAfterTransition()
            }
        }

        // The enter transition is applied last, after the title and text have been bound.
        applyEnterTransition(R.transition.marketing_message_enter_transition)
    }
}
