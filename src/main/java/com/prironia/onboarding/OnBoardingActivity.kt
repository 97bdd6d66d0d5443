/*
 * Hosts the onboarding screen with migration, new-registration and login cards, and each card
 * starts its web flow with request code 10. When any of these flows returns RESULT_OK, this screen
 * closes. onCreate inflates the layout, injects dependencies, sets orientation, toolbar and enter
 * transition, then wires the card clicks to analytics events. The presenter is attached in onStart
 * and detached in onStop, and its updateState calls toggle the migration card through
 * showMigrationCard.
 */
package com.prironia.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.activity.BaseActivity2
import com.prironia.analytics.AnalyticsTracker
import com.prironia.analytics.AppsFlyerTracker
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.authentication.ui.RegisterWebviewActivity
import com.prironia.presenter.StateView
import com.prironia.view.ActivityTransitions
import com.prironia.view.SnowfallSupport
import com.prironia.view.clicked
import com.jetradarmobile.snowfall.SnowfallView
import javax.inject.Inject

class OnBoardingActivity : BaseActivity2(), StateView {

    @Inject lateinit var analytics: AnalyticsTracker
    /**
     * Read through get() only in the register card's click handler, which also sends the same
     * event to analytics.
     */
    @Inject lateinit var appsFlyerTracker: d.a_2<AppsFlyerTracker>
    @Inject lateinit var presenter: OnBoardingPresenter

    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingActivity::class.java)
        }
    }

    private fun setupEnterTransition() {
        val window = window
        val transition = ActivityTransitions.inflater(this).inflateTransition(R.transition.transition_onboarding_activity)
        // The transition runs for 350 milliseconds.
        transition.duration = 350
        transition.interpolator = androidx.interpolator.a.a.a_2()
        window.enterTransition = transition
    }

    private fun setupToolbar() {
        // Closing records an analytics event first, then uses the normal back navigation.
        toolbar.setNavigationOnClickListener {
            analytics.trackEvent("login_onboarding_close")
            onBackPressed()
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.premium_blue))
        toolbar.setNavigationIcon(R.drawable.ic_chevron_down_white)
        title = ""
    }

    private fun setCardMigrationVisible(visible: Boolean) {
        // INVISIBLE keeps the card's layout space, so hiding it does not shift the other cards.
        findViewById<View>(R.id.cardMigration).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockPortraitOrientation() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // orientation is left unlocked on Android 8.0 only
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun showMigrationCard(visible: Boolean) {
        setCardMigrationVisible(visible)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // single requestCode for login flow and register flow
        if ((requestCode == 10) && (resultCode == RESULT_OK)) {
            // RESULT_OK from migration, registration or login all end onboarding, while a
            // cancelled flow leaves the cards shown.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Injection must come before onStart, which uses the presenter, and before any card click,
        // which uses analytics.
        activityComponent().inject(this)
        lockPortraitOrientation()
        setupToolbar()
        setupEnterTransition()

        findViewById<ConstraintLayout>(R.id.cardMigration).clicked {
            analytics.trackEvent("login_onboarding_migrate_tap")
            // Request code 10 is the value that onActivityResult checks before finishing.
            startActivityForResult(MigrateAccountWebViewActivity.createIntent(this), 10)
        }
        findViewById<ConstraintLayout>(R.id.cardNewRegistration).clicked {
            analytics.trackEvent("click_register_onboarding")
            appsFlyerTracker.get().trackEvent("click_register_onboarding")
            startActivityForResult(RegisterWebviewActivity.createIntent(this), 10)
        }
        findViewById<LinearLayout>(R.id.cardLogin).clicked {
            analytics.trackEvent("click_login_onboarding")
            startActivityForResult(LoginWebviewActivity.createIntent(this), 10)
        }

        val snowFall = findViewById<SnowfallView>(R.id.snowFall)
        if (SnowfallSupport.isEnabled()) {
            snowFall.visibility = View.VISIBLE
        } else {
            // GONE removes the snowfall view from layout entirely when the feature is off.
            snowFall.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // attach here is paired with detach in onStop, and detach runs before super.onStop.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun updateState(stateObject: Any?) {
        // The presenter must pass a non-null Boolean, because any other value throws
        // ClassCastException at this cast.
        val migration = stateObject as Boolean
        showMigrationCard(migration)
    }
}
