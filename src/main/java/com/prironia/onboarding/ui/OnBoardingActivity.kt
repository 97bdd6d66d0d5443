/*
 * Shows the onboarding screen with three cards: migrate account, register and log in. Each card
 * records an analytics action and launches its web-view activity through one shared result
 * launcher, and a true result finishes this screen. The presenter is attached in onStart and
 * detached in onStop. updateState, the StateReceiver callback, shows or hides the migration card.
 * Snowfall is visible only when isChristmasSeason returns true.
 */
package com.prironia.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.activityresult.LoginResultContract
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.onboarding.OnBoardingPresenter
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.view.setThrottledClickListener
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.authentication.ui.RegistrationWebviewActivity
import com.prironia.databinding.ActivityOnboardingBinding
import com.prironia.onboarding.MigrateAccountWebViewActivity
import com.prironia.utils.extension.setStatusBarStyle
import com.prironia.utils.extension.setupWindow
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.isChristmasSeason
import javax.inject.Inject

class OnBoardingActivity : BaseActivity(), StateReceiver<Boolean> {
    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, OnBoardingActivity::class.java)
    }

    @Inject
    lateinit var presenter: OnBoardingPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appsFlyerTracker: a<AppsFlyerTracker>

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. All three cards share it, and a false result leaves
     * onboarding open so another option can be picked.
     */
    private val loginLauncher = registerForActivityResult(LoginResultContract()) { loggedIn ->
        if (loggedIn) {
            finish()
        }
    }

    private val viewBinding by lifecycleBinding(ActivityOnboardingBinding::inflate)

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { onCloseClicked(it) }
        toolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.com_grey3)
        )
        toolbar.setNavigationIcon(R.drawable.ic_close)
        title = ""
    }

    private fun onCloseClicked(view: View) {
        analytics.trackAction("login_onboarding_close")
        onBackPressed()
    }

    private fun setMigrationCardVisible(isVisible: Boolean) {
        // INVISIBLE keeps the card's space in the layout, so hiding it does not move the other
        // cards, unlike the GONE used for snowFall.
        viewBinding.cardMigration.visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes first because the click listeners and onStart rely on the lateinit
        // analytics and presenter fields.
        activityComponent.injectOnboardingActivity(this)

        setupWindow()

        val sdkVersion = Build.VERSION.SDK_INT
        // The hide-navigation layout flag is applied only from API 27 (O_MR1) through 29. On API
        // 28 both checks pass, while on 26 or 30 the decor view is left untouched.
        val isMinApiLevel = sdkVersion >= Build.VERSION_CODES.O_MR1
        val isLessThanApiLevel30 = sdkVersion < Build.VERSION_CODES.R
        if (isMinApiLevel && isLessThanApiLevel30) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }

        viewBinding.apply {
            setupToolbar()

            // Qualified with this@OnBoardingActivity because inside apply the receiver is the
            // binding.
            this@OnBoardingActivity.setStatusBarStyle(R.style.StatusBarWhite)

            cardMigration.setThrottledClickListener {
                analytics.trackAction("login_onboarding_migrate_tap")
                loginLauncher.launch(
                    MigrateAccountWebViewActivity.createIntent(this@OnBoardingActivity)
                )
            }

            cardNewRegistration.setThrottledClickListener {
                analytics.trackAction("click_register_onboarding")
                // Registration is the only card that is also reported to AppsFlyerTracker.
                appsFlyerTracker.get().trackEvent("click_register_onboarding")
                loginLauncher.launch(RegistrationWebviewActivity.createIntent(this@OnBoardingActivity))
            }

            cardLogin.setThrottledClickListener {
                analytics.trackAction("click_login_onboarding")
                loginLauncher.launch(LoginWebviewActivity.createIntent(this@OnBoardingActivity))
            }

            snowFall.visibility = when (isChristmasSeason()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    /**
     * Detach is called before super.onStop, the reverse of the order in onStart, so attach and
     * detach stay paired across each start/stop cycle.
     */
    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun updateState(state: Boolean) {
        setMigrationCardVisible(
            isVisible = state
        )
    }
}
