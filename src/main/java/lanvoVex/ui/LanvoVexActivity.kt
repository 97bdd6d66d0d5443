/*
 * Hosts the friends-referral screen, which renders the view model's state and lets the user share
 * a code, tick the terms or log in. The share chooser reports the picked app by broadcast to
 * SharedCodeBroadcastReceiver. That receiver reaches the live activity only through a static weak
 * callback set in onCreate, which logs the pick and advances the view model. A login result either
 * advances the view model or closes the screen.
 */
package lanvoVex.ui

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scopes.Injectable
import commonutils.AppRestarter
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import feature.friendreferral.R
import dagger.Lazy
import app.injection2.AnvilInjectorHolder
import java.lang.ref.WeakReference
import app.webview.login.WebLogin

class LanvoVexActivity : BaseComposeActivity() {
    @Composable
    override fun Content(modifier: Modifier) {
        // Nothing is drawn until the view model has a state; a null value returns early from the
        // composable.
        val state = viewModel.getState().value
            ?: return
        FriendsReferralPage(
            state = state,
            onShareCodeButtonClicked = {
                // the share button's event (tracked as friends_referral_button_share)
                analytics.get().trackEvents(AnalyticsEvent.FilterApplied)
                startActivity(
                    Intent.createChooser(
                        AppRestarter.createShareIntent(it),
                        getString(R.string.friend_referral_share_chooser_title),
                        sharingResultPendingIntent.intentSender
                    )
                )
            },
            onTermsChecked = viewModel::setChecked,
            onLoginClicked = { loginLauncher.proceed() }
        )
    }
    lateinit var viewModel: LanvoVexViewModel
    private lateinit var loginLauncher: WebLogin.LoginLauncher
    lateinit var webLogin: WebLogin
    lateinit var analytics: Lazy<AnalyticsTracker>

    // Strong reference so the weakly held share callback lives as long as the activity
    private var chosenComponentHandler: ((ComponentName) -> Unit)? = null

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast for every share; mutable
     * so that the chooser can add the chosen component to it.
     */
    private val sharingResultPendingIntent by lazy {
        PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, SharedCodeBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so viewModel, webLogin and analytics are
        // already set for everything that follows.
        AnvilInjectorHolder.injector(this, LanvoVexActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // The launcher is registered once per activity instance; onLoginClicked calls it, and its
        // result goes to handleLoginResult.
        loginLauncher = webLogin.launch(::handleLoginResult)
        // This runs once the chooser reports a pick: it logs the chosen component's class name,
        // then asks the view model to proceed.
        val handler: (ComponentName) -> Unit = { chosenComponent ->
            val chosenBundleName = chosenComponent.className
            analytics.get().trackEvents(AnalyticsEvent.FriendsReferralShared(chosenBundleName))
            viewModel.proceed()
        }
        // The static callback is only weakly held, so this field keeps the lambda alive; each
        // newer activity's onCreate replaces the shared callback.
        chosenComponentHandler = handler
        chosenComponentCallback = WeakReference(handler)
    }

    // Receives the component the user picked in the share chooser
    class SharedCodeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val chosenComponent: ComponentName? =
                intent?.run {
                    // The typed overload is taken only above API 33; API 33 and below use the
                    // deprecated untyped call.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    }
                }
            // A missing intent or extra is ignored; if the callback was collected, get() returns
            // null and nothing runs.
            if (chosenComponent != null) {
                chosenComponentCallback.get()?.invoke(chosenComponent)
            }
        }
    }

    private fun handleLoginResult(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModel.proceed()
        } else {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, LanvoVexActivity::class.java)

        /**
         * This is shared by every instance. The initial empty lambda has no strong owner, so
         * before any onCreate it yields null or a no-op.
         */
        private var chosenComponentCallback: WeakReference<(ComponentName) -> Unit> =
            WeakReference{}
    }
}
