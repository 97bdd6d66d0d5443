/*
 * Shows the app's navigation menu: a collapsing header with logo and avatar, and rows that each
 * open another screen or an external page. onCreate injects dependencies, wires the rows whose
 * behaviour never changes, and ties the app bar's scroll offset to the logo's alpha and the
 * avatar's scale. Between onStart and onStop the presenter is attached and pushes MenuState values
 * into updateState. Each of those calls redraws visibility, icons, colors, padding and heights
 * from the whole state. component.inject must run before any injected lateinit field is read, or
 * reading it throws.
 */
package com.prironia.menu.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import sysalio.velbetia.sdk.activity.BaseActivity
import sysalio.velbetia.sdk.browser.ChromeTabs
import sysalio.velbetia.sdk.click.setOnDelayedClickListener
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.menu.ColorTheme
import sysalio.velbetia.sdk.menu.MenuState
import sysalio.velbetia.sdk.o60.g
import sysalio.velbetia.sdk.outline.RoundedOutlineProvider
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.presenter.MenuPresenter
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker

import com.prironia.R
import com.prironia.account.display.ui.AccountActivity
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.EgainFaqActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.databinding.ActivityMenuBinding
import com.prironia.lanvoVex.ui.LanvoVexActivity
import com.prironia.legal.TncsWebViewActivity
import com.prironia.menu.DriveNowLinkingActivity
import com.prironia.onboarding.ui.OnBoardingActivity
import com.prironia.pass.ui.PassSubscriptionActivity
import com.prironia.payment.ui.PaymentsActivity
import com.prironia.privacy.ui.ImprintAndPrivacyPolicyActivity
import com.prironia.settings.ui.SettingsActivity
import com.prironia.trips.ui.TripsActivity
import com.prironia.utils.extension.applyThemeDelayed
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.isChristmasSeason
import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import kotlin.math.abs

class MenuActivity : BaseActivity(), StateReceiver<MenuState> {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the screen reads nothing from it, and all
         * state arrives later through updateState.
         */
        fun createIntent(context: Context) = Intent(context, MenuActivity::class.java)
    }

    @Inject
    lateinit var menuPresenter: MenuPresenter

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var chromeTabs: a<ChromeTabs>

    @Inject
    lateinit var appsFlyerTracker: a<AppsFlyerTracker>

    /**
     * Read once per instance from the system resources, so this is the default display's full
     * height in pixels rather than this window's height; setUpBodyHeight uses it for the
     * logged-out layout.
     */
    private val displayHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    private val viewBinding: ActivityMenuBinding by lifecycleBinding(this) { inflater ->
        ActivityMenuBinding.inflate(inflater)
    }

    /**
     * Set by the scrim listener so the logo fade plays at most once per activity instance, even
     * though scrims can be shown and hidden many times while scrolling.
     */
    private var logoFadeInShown: Boolean = false

    // Shrinks the avatar to at most two thirds of its size while the header collapses
    private fun calculateLogoScale(offsetFraction: Float): Float {
        // NaN is treated as zero so the scale stays 1; for example a fraction of 0.5 gives 1 -
        // 0.5/3 ≈ 0.83, and a fraction of 1 gives about 0.67.
        return 1 - (if (offsetFraction.isNaN()) 0f else offsetFraction / 3)
    }

    private fun fadeInView(view: View) {
        val animation = AlphaAnimation(0f, 1f).apply {
            interpolator = sysalio.velbetia.sdk.x1.c()
            // The fade waits 450 ms, then runs for 400 ms.
            startOffset = 450
            duration = 400
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // Visibility is switched to VISIBLE only when the animation ends, so until
                    // then the view keeps whatever visibility the layout gave it.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
        view.startAnimation(animation)
    }

    private fun setUpLogoFadeIn() {
        // Fires whenever the collapsing toolbar's scrims toggle; the logo fades in the first time
        // the scrims are hidden, which is when the header is expanded.
        viewBinding.collapsingToolbar.setOnScrimsShownListener { scrimsShown ->
            if (!scrimsShown && !logoFadeInShown) {
                fadeInView(viewBinding.logo)
                logoFadeInShown = true
            }
        }
    }

    private fun applyThemeWithFade() {
        applyThemeDelayed(this, R.style.AppTheme, 400)
    }

    private fun ActivityMenuBinding.setUpContactButton(displayEgainFaq: Boolean) {
        // This is called from onCreate with false, so the row works before any state arrives, and
        // again from every updateState; each call installs a fresh listener on the same view.
        contact.setOnDelayedClickListener {
            val intent = when {
                displayEgainFaq -> EgainFaqActivity.createIntent(this@MenuActivity)
                else -> ContactActivity.createIntent(this@MenuActivity, OpenedBy.MENU)
            }
            startActivity(intent)
        }
    }

    private fun ActivityMenuBinding.setUpDriveNowMigration(state: MenuState) {
        // The listener is attached only while the row is shown; onCreate also hides it until a
        // state asks for it.
        if (state.showDriveNowMigration) {
            driveNowMigration.visibility = View.VISIBLE
            driveNowMigration.setOnDelayedClickListener {
                val intent = DriveNowLinkingActivity.createIntent(driveNowMigration.context)
                startActivity(intent)
            }
        } else {
            driveNowMigration.visibility = View.GONE
        }
    }

    private fun ActivityMenuBinding.setUpFriendsReferral(state: MenuState) {
        friendsReferral.visibility = if (state.showFriendsReferral) View.VISIBLE else View.GONE
        // Unlike the row above, the click listener is set even when the row is hidden.
        friendsReferral.setOnDelayedClickListener {
            analytics.trackAction("menu_cell_friends_referral_tap")
            appsFlyerTracker.get().trackEvent("menu_cell_friends_referral_tap")
            startActivity(LanvoVexActivity.launcher.newIntent(this@MenuActivity))
        }
    }

    private fun ActivityMenuBinding.applyColorTheme(colorTheme: ColorTheme) {
        val isDarkColorTheme = colorTheme.isDarkColorTheme
        WindowInsetsControllerCompat(window, window.decorView).a(!isDarkColorTheme)

        toolbar.setNavigationIcon(
            if (isDarkColorTheme) R.drawable.menu_close_button else R.drawable.menu_close_button_dark
        )

        // One gradient, running from bottom-right to top-left, fills both the app bar and the
        // avatar.
        GradientDrawable(
            GradientDrawable.Orientation.BR_TL,
            intArrayOf(
                ContextCompat.getColor(this@MenuActivity, colorTheme.gradientStartColor),
                ContextCompat.getColor(this@MenuActivity, colorTheme.gradientEndColor)
            )
        ).also { gradient ->
            appBar.background = gradient.constantState?.newDrawable() ?: gradient
            avatar.background = gradient.constantState?.newDrawable() ?: gradient
        }

        // The silhouette color tints both the avatar image and the profile name text.
        ContextCompat.getColor(this@MenuActivity, colorTheme.silhouetteColor).also { color ->
            avatar.setColorFilter(color)
            profileName.setTextColor(color)
        }

        val isLoggedIn = colorTheme.isLoggedIn
        loginHeader.updateVisibility(isLoggedIn)

        menuBody.apply {
            // Only the top padding changes here, with a different toolbar height when logged out;
            // the left, right and bottom padding are kept as they are.
            setPadding(
                paddingLeft,
                this@MenuActivity.resources.getDimension(
                    if (isLoggedIn) {
                        R.dimen.toolbar_height
                    } else {
                        R.dimen.toolbar_height_not_logged_in
                    }
                ).toInt(),
                paddingRight,
                paddingBottom
            )
        }
        // Only the bottom padding changes: extra-large spacing when logged in, medium spacing
        // otherwise.
        loggedInMenuTop.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                this@MenuActivity.resources.getDimension(
                    if (isLoggedIn) R.dimen.common_spacing_xl else R.dimen.common_spacing_m
                ).toInt()
            )
        }
    }

    private fun ActivityMenuBinding.setUpBodyHeight(state: MenuState) {
        val rootLp = menuContent.layoutParams

        // Logged in, the content fills its parent; logged out, it is pinned to the display height
        // captured in displayHeight.
        rootLp.height = if (state.isLoggedIn) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            displayHeight
        }
    }

    private fun ActivityMenuBinding.setUpPassSubscription(state: MenuState) {
        passSubscription.visibility = if (state.showPassSubscription) View.VISIBLE else View.GONE
        passSubscription.setOnDelayedClickListener {
            analytics.trackAction("click_sharenow_pass")
            startActivity(PassSubscriptionActivity.launcher.newIntent(this@MenuActivity))
        }
    }

    private fun setUpProfileIcon(textView: TextView, state: MenuState) {
        // The profile drawable goes on the left, and the arrow goes on the right only when the
        // indicator is requested; 0 means no drawable in that slot.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.profile,
            0,
            if (state.showProfileIndicator) R.drawable.menu_arrow_right_down else 0,
            0
        )
    }

    private fun ActivityMenuBinding.setUpLoggedInHeight(state: MenuState) {
        val appBarLp = toolbar2.layoutParams

        appBarLp.height = if (state.isLoggedIn) {
            // Sums the header's height from the last layout, the menu top's top padding and medium
            // spacing; for example a 200 px header, 0 px padding and 16 px spacing give 216 px.
            loggedInHeader.height + loggedInMenuTop.paddingTop + resources.getDimension(R.dimen.common_spacing_m).toInt()
        } else {
            resources.getDimensionPixelSize(R.dimen.appbar_header_height)
        }
    }

    private fun setUpTripsIcon(textView: TextView, state: MenuState) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.trips,
            0,
            if (state.showTripsIndicator) R.drawable.menu_arrow_right_up else 0,
            0
        )
    }

    /**
     * Every call reapplies the whole state instead of a diff, so repeated or identical states just
     * redraw the same values.
     */
    override fun updateState(state: MenuState) {
        viewBinding.apply {
            profileName.text = state.profileName

            setUpProfileIcon(profile, state)
            setUpTripsIcon(tripsAndInvoices, state)
            setUpDriveNowMigration(state)
            setUpFriendsReferral(state)
            applyColorTheme(state.colorTheme)
            setUpBodyHeight(state)
            setUpPassSubscription(state)
            setUpContactButton(state.displayEgainFaq)
            setUpLoggedInHeight(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)

        viewBinding.apply {
            profileName.setOnDelayedClickListener {
                analytics.trackAction("username_menu_header_tap")
            }

            profile.setOnDelayedClickListener {
                startActivity(AccountActivity.createIntent(this@MenuActivity))
            }

            tripsAndInvoices.setOnDelayedClickListener {
                val intent = TripsActivity.intentFactory.newIntent(this@MenuActivity)
                startActivity(intent)
            }

            termsAndConditions.setOnDelayedClickListener {
                startActivity(TncsWebViewActivity.createIntent(this@MenuActivity))
            }

            payments.setOnDelayedClickListener {
                startActivity(PaymentsActivity.intentFactory.newIntent(this@MenuActivity, false))
            }

            imprintAndPrivacyPolicy.setOnDelayedClickListener {
                startActivity(Intent(this@MenuActivity, ImprintAndPrivacyPolicyActivity::class.java))
            }

            settings.setOnDelayedClickListener {
                startActivity(SettingsActivity.createIntent(this@MenuActivity))
            }

            jobs.setOnDelayedClickListener {
                analytics.trackAction("action_jobs_clicked")
                chromeTabs.get().openUrl("https://jobs.example/openings")
            }

            // Hidden until a state enables it through setUpDriveNowMigration.
            driveNowMigration.visibility = View.GONE

            loginRegisterButton.setOnDelayedClickListener {
                analytics.trackAction("login_onboarding_from_menu_tap")
                // The options bundle lets the onboarding screen open with a shared-element scene
                // transition from this activity.
                val options = ActivityOptions.makeSceneTransitionAnimation(this@MenuActivity).toBundle()
                startActivity(OnBoardingActivity.factory.newIntent(this@MenuActivity), options)
            }

            setUpContactButton(displayEgainFaq = false)

            // Closing goes through back navigation. This icon is set on toolbar2, whereas
            // applyColorTheme later changes the icon on the separate toolbar view.
            toolbar2.setNavigationOnClickListener { onBackPressed() }
            toolbar2.setNavigationIcon(R.drawable.menu_close_button)

            applyThemeWithFade()
            setUpLogoFadeIn()

            // Fades out the logo and shrinks the avatar as the app bar collapses
            appBar.addOnOffsetChangedListener(AppBarLayout.e { _, offset ->
                val scrolled = abs(offset.toFloat()) / appBar.totalScrollRange
                val offsetFraction = g.h(scrolled, 0f, 1f)
                // With offsetFraction 0.5 the logo is half transparent and the avatar is scaled to
                // about 0.83 in both directions.
                logo.alpha = 1 - offsetFraction
                val scale = calculateLogoScale(offsetFraction)
                avatar.scaleX = scale
                avatar.scaleY = scale
            })

            // The snowfall view is shown only while isChristmasSeason returns true.
            snowFall.visibility = if (isChristmasSeason()) View.VISIBLE else View.GONE

            // Gives the avatar an outline from RoundedOutlineProvider, passing only a top-left
            // corner setting.
            avatar.outlineProvider = RoundedOutlineProvider(
                cornerRadiusTopLeft = R.dimen.avatar_item_corner_radius
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Starting here and stopping in onStop means states are pushed only while the screen is
        // visible; stop runs before super.onStop so no update arrives during the stop.
        menuPresenter.start(this)
    }

    override fun onStop() {
        menuPresenter.stop()
        super.onStop()
    }
}
