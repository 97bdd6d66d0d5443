/*
 * A floating button that acts on what the full-screen message presenter asks for: it hides itself,
 * shows a regular or outage icon, opens a full-screen message screen, or hands a message id to the
 * Salesforce Marketing Cloud in-app messaging SDK. Fields are injected in init. The view is then
 * bound to lifecycle events, so onResume attaches it to the presenter and onPause detaches it, and
 * states arrive through updateState. A tap stops the presenter's interactor, and closing an in-app
 * message starts it again. The shown and dismissed events go to analytics, and the dismissed event
 * carries the open time in whole seconds.
 */
package map.messaging.fullscreen

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import commonutils.extension.getActivity
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.EventFullscreenButtonCreated
import app.config.AnalyticsTracker.AnalyticsEvent.InAppMessageDismissed
import app.config.AnalyticsTracker.AnalyticsEvent.InAppMessageShown
import app.config.AnalyticsTracker.AnalyticsEvent.PaymentOptionSelected
import feature.map.messaging.R
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import map.messaging.fullscreen.domain.FullScreenAction
import model.FullScreenMessage
import view.setThrottledOnClickListener
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks

/**
 * Serves both as the lifecycle listener and as the StateView that the presenter pushes
 * FullScreenAction values into.
 */
class FullScreenMessageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FloatingActionButton(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<FullScreenAction> {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var fullScreenMessagePresenter: FullScreenMessagePresenter

    init {
        // Injection, the creation event and lifecycle binding are skipped when the view is
        // rendered in edit mode (isInEditMode).
        if (!isInEditMode) {

            // Fills the two @Inject fields. This has to run before analytics is used in the next
            // step, because the lateinit fields are unset until then.
            AnvilInjectorHolder.anvilInjector.invoke(
                this,
                FullScreenMessageButton::class.java,
                this,
                InjectableMarker::class.java
            )
            // Logs the hex identity hashes of the button and of its host activity, which tells
            // separate button instances and the screens hosting them apart.
            analytics.trackEvents(
                EventFullscreenButtonCreated(
                    Integer.toHexString(hashCode()),
                    Integer.toHexString(System.identityHashCode(this.getActivity()))
                )
            )

            elevation = resources.getDimension(R.dimen.fullscreen_message_button_elevation)

            // Registers this view for the callbacks below, so the presenter is attached in
            // onResume and detached in onPause.
            LifecycleBinder.bind(this, this)

        }

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))

        // A tap records the payment-option event and stops the presenter's interactor.
        // didCloseMessage in showInAppMessage is what starts the interactor again.
        setThrottledOnClickListener {
            analytics.trackEvents(PaymentOptionSelected)
            fullScreenMessagePresenter.stopInteractor()
        }
    }

    private fun hideOutage() {
        visibility = View.GONE
    }

    private fun showButton(outage: Boolean) {
        visibility = View.VISIBLE
        // The outage flag alone picks between the two icons.
        val id = if (outage) R.drawable.ic_fullscreen_message_outage
        else R.drawable.ic_fullscreen_message

        setImageDrawable(ContextCompat.getDrawable(context, id))
    }

    private fun showFullScreenMessage(message: FullScreenMessage) {
        // The button is made visible with the matching icon before the message screen is started.
        showButton(message.outage)

        // Scene-transition options built from the host activity. They are only passed on the
        // newer-API branch below.
        val opts: Bundle? = ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle()
        val intent: Intent = if (message.outage) {
            OutageMessageActivity.createIntent(context, message)
        } else {
            MarketingMessageActivity.createIntent(context, message)
        }
        // Above API 23 (M) the options bundle is passed along with the intent. On older versions
        // the activity starts without it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            context.startActivity(intent, opts)
        } else {
            context.startActivity(intent)
        }
    }

    private fun showInAppMessage(messageId: String) {
        // Reset once the message is shown, so the dismiss event reports how long it stayed open
        val timestamp = Ref.LongRef()
        timestamp.element = System.currentTimeMillis()

        // The listener is installed before showMessage is called, so that the show and close
        // callbacks for this message reach it.
        SFMCSdk.requestSdk { sdk ->
            sdk.mp {
                it.inAppMessageManager.setInAppMessageListener(object : InAppMessageManager.EventListener {

                    override fun didShowMessage(message: InAppMessage) {
                        analytics.trackEvents(InAppMessageShown)
                        timestamp.element = System.currentTimeMillis()
                    }

                    // Every message the SDK offers is allowed to show.
                    override fun shouldShowMessage(message: InAppMessage): Boolean {
                        return true
                    }

                    override fun didCloseMessage(message: InAppMessage) {
                        fullScreenMessagePresenter.startInteractor()
                        // Whole seconds, truncated. For example, shown at 10000 ms and closed at
                        // 13500 ms gives 3500 / 1000 = 3.
                        val duration = (System.currentTimeMillis() - timestamp.element) / 1000
                        analytics.trackEvents(InAppMessageDismissed(duration.toInt()))
                    }
                })

                it.inAppMessageManager.showMessage(messageId)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Pairs with onResume: the presenter is detached on every pause and re-attached with this view
     * on every resume.
     */
    override fun onPause() {
        fullScreenMessagePresenter.onStop()
    }

    override fun onResume() {
        fullScreenMessagePresenter.onStart(this)
    }

    override fun updateState(state: FullScreenAction) {
        // Covers the four FullScreenAction cases. Hide sets the view to GONE, and ShowButtonOnly
        // changes only visibility and icon without opening a screen.
        when (state) {
            is FullScreenAction.Hide -> hideOutage()
            is FullScreenAction.ShowFullScreen -> showFullScreenMessage(state.messageInfo)
            is FullScreenAction.ShowButtonOnly -> showButton(state.outage)
            is FullScreenAction.ShowInAppMessage -> showInAppMessage(state.messageId)
        }
    }
}
