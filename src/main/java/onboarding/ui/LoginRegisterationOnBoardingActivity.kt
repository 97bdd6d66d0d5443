/*
 * Shows the login/registration onboarding screen and sends each card tap into the web login flow.
 * onCreate must first inject dependencies, then get a launcher from webLogin with
 * handleOnBoardingLoginRequest as its callback, and only then wire the click listeners, which log
 * an analytics event and call that launcher. A successful result closes the screen, while the
 * toolbar back icon logs an event and closes it with the exit transition.
 */
package onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import android_base.BaseActivity

import commonutils.extension.applyEnterTransition
import commonutils.extension.enableEdgeToEdge
import commonutils.view.lifecycleViewBinding

import feature.misc.R

import javax.inject.Inject

import app.injection2.AnvilInjectorHolder

import scopes.Injectable

import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent

import app.webview.login.WebLogin

import view.isChristyMass
import view.setThrottledOnClickListener

/** Onboarding screen for login and register
 *
 * Has transition animation enter/exit
 */
class LoginRegisterationOnBoardingActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, LoginRegisterationOnBoardingActivity::class.java)
    }

    /**
     * Built from OnboardingBindingInflater and first read inside onCreate's with block.
     */
    private val viewBinding by lifecycleViewBinding(OnboardingBindingInflater)

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var webLogin: WebLogin
    /**
     * Assigned once in onCreate; both card listeners read it, so it must be set before any tap.
     */
    private lateinit var onBoardingLoginActivityLauncher: WebLogin.LoginLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the lateinit analytics and webLogin fields, which are read right below; reading
        // them before this call would throw.
        AnvilInjectorHolder.anvilInjector.invoke(this, LoginRegisterationOnBoardingActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        // The launcher reports its outcome to handleOnBoardingLoginRequest.
        onBoardingLoginActivityLauncher = webLogin.launch(::handleOnBoardingLoginRequest)

        enableEdgeToEdge()
        // On API 27..29 let the layout extend behind the navigation bar
        if (Build.VERSION.SDK_INT in 27 until 30) {
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        with(viewBinding) {
            setUpToolbar()
            applyEnterTransition(R.transition.onboarding)
            cardNewRegistration.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsEvent.TorreTixSubmitted)
                onBoardingLoginActivityLauncher.openRegistration()
            }
            cardLogin.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsEvent.CookiesAccepted)
                onBoardingLoginActivityLauncher.proceed()
            }
            snowFall.visibility = if (isChristyMass) View.VISIBLE else View.GONE
        }
    }

    /**
     * A false result leaves the screen open so the user can choose a card again.
     */
    private fun handleOnBoardingLoginRequest(success: Boolean) {
        if (success) {
            finish()
        }
    }

    private fun setUpToolbar() {
        toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)
            setBackgroundColor(ContextCompat.getColor(this@LoginRegisterationOnBoardingActivity, R.color.white))
            setNavigationIcon(R.drawable.btn_back)
        }

        title = ""
    }

    /**
     * The View parameter lets this method serve as the toolbar's navigation click listener
     * reference.
     */
    private fun onNavigationClick(view: View) {
        analytics.trackEvents(AnalyticsEvent.SplashShown)
        finishAfterTransition()
    }
}
