/*
 * Shows the main menu screen and keeps it in step with the MenuState that MenuPresenter pushes to
 * it. onCreate injects dependencies, wires the fixed menu entries to Navigator2 destinations and
 * sets up the header effects. Between onStart and onStop the presenter calls updateState, which
 * resets visibility, icons, colours, click handlers and heights of the state-dependent views.
 * Scrolling the app bar fades the brand logo and shrinks the cycling image, and a one-shot fade
 * reveals the logo once the scrims hide.
 */
package menu.main.ui

import analytics.AnalyticScreens
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import android_base.BaseActivity
import banner.BannerState
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import commonutils.extension.applyEnterTransition
import contact.OpenedBy
import app.config.AnalyticsTracker
import app.config.WebViewBridge
import dagger.Lazy
import databinding.ActivityMenuBinding
import feature.menu.main.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import kotlin.math.absoluteValue
import menu.main.MenuLoyaltyState
import menu.main.MenuState
import navigation2.Navigator2
import scopes.Injectable as ActivityScope
import view.RoundedCornerOutlineProvider
import view.isChristyMass
import view.setThrottledOnClickListener
import bindingutils.viewBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

public class MenuActivity : BaseActivity(), StateView<MenuState> {

    /**
     * Full physical display height in pixels, read once per instance; applyMenuHeight uses it as
     * the menu height for logged-out users.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    lateinit var menuPresenter: MenuPresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var chromeTabs: Lazy<WebViewBridge>
    public lateinit var screenFlow: Navigator2


    private val viewBinding: ActivityMenuBinding by viewBinding { ActivityMenuBinding.inflate(it) }


    /**
     * Set after the first fade-in so later scrim callbacks never restart the logo animation.
     */
    private var logoShown = false
    /**
     * Counts taps on the cycling image across the activity's lifetime; only its value modulo 12
     * matters.
     */
    private var clickCount = 0

    /**
     * Called for every app bar offset change; i is the vertical offset, which is zero when fully
     * expanded and grows in magnitude as the bar collapses.
     */
    private fun onAppBarOffsetChanged(binding: ActivityMenuBinding, activity: MenuActivity, layout: AppBarLayout, i: Int) {
        val totalScrollRange = binding.appBar.totalScrollRange
        // Collapse fraction in 0..1, e.g. range 300 and offset -150 give 0.5, so the logo alpha
        // becomes 0.5. A zero scroll range turns a zero offset into NaN, which coerceIn passes
        // through unchanged.
        val dy = ((i.toFloat().absoluteValue / totalScrollRange).coerceIn(
            (0.0f).toFloat(),
            (1.0f).toFloat()
        ))
        binding.brandLogo.alpha = ((1.0f) - dy)
        // Same example: 1 - 0.5 / 3 ≈ 0.83, and a fully collapsed bar shrinks the image to two
        // thirds of its size.
        val computeScale = activity.computeScale(dy)
        val cyclingImage = binding.cyclingImage
        cyclingImage.scaleX = computeScale
        cyclingImage.scaleY = computeScale
    }

    /**
     * The logo fades in only after a callback reports the scrims as hidden, and only the first
     * such callback counts.
     */
    private fun setUpLogoFadeIn() {
        viewBinding.scrim.onScrimsShownListener = { shown ->
            if (!shown && !logoShown) {
                startFadeIn(viewBinding.brandLogo)
                logoShown = true
            }
        }
    }

    /**
     * Maps the collapse fraction 0..1 to a scale of 1..2/3; a NaN fraction, from a zero scroll
     * range, is treated as no collapse so the image keeps full size.
     */
    private fun computeScale(dy: Float): Float {
        return (1f) - (if (dy.isNaN()) (0.0f) else dy / 3f)
    }

    /**
     * Waits 450 ms, then animates alpha from 0 to 1 over 400 ms. An AlphaAnimation does not change
     * the view's visibility, so the listener makes the view VISIBLE when the animation ends.
     */
    private fun startFadeIn(image: View) {
        val fadeInAnimation = AlphaAnimation((0.0f), (1.0f))
        fadeInAnimation.interpolator = FastOutSlowInInterpolator()
        fadeInAnimation.startOffset = 450L
        fadeInAnimation.duration = 400L
        fadeInAnimation.setAnimationListener(ShowOnAnimationEndListener(image))
        image.startAnimation(fadeInAnimation)
    }

    private fun startTransition() {
        applyEnterTransition(R.transition.menu_transition, 400L)
    }

    /**
     * Called on every state update, so the click handler is replaced each time; hidden when the
     * state says careers should not show.
     */
    private fun setUpCareers(binding: ActivityMenuBinding, state: MenuState) {
        val careers = binding.careers
        careers.visibility = if (state.showCareers) View.VISIBLE else View.GONE
        careers.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.LicenseUploaded)
            chromeTabs.get().openCareers()
        }
    }

    private fun setUpContactButton(binding: ActivityMenuBinding) {
        val contact = binding.contact
        contact.setThrottledOnClickListener {
            screenFlow.launch(Navigator2.Destination.Contact(OpenedBy.MENU))
        }
    }

    /**
     * The listener captures this state, so the logged-in flag it reports is the one from the
     * latest updateState call.
     */
    private fun setUpRent(binding: ActivityMenuBinding, state: MenuState) {
        val rent = binding.rent
        rent.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.LoginStatusChanged(state.userLoggedIn))
            screenFlow.launch(Navigator2.Destination.Rent)
        }
    }

    private fun setUpFriendsReferral(binding: ActivityMenuBinding, state: MenuState) {
        val friendsReferral = binding.friendsReferral
        friendsReferral.visibility = if (state.showFriendsReferral) View.VISIBLE else View.GONE
        friendsReferral.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.FilterCleared)
            screenFlow.launch(Navigator2.Destination.LanvoVex)
        }
    }

    private fun setUpCyclingImage() {
        val binding = viewBinding
        binding.cyclingImage.setOnClickListener {
            onCyclingImageClick(this, binding, it)
        }
    }

    /**
     * Taps 12, 24, 36 and so on load the animated GIF; every other tap loads the static drawable,
     * so the tap after the GIF restores the still image.
     */
    private fun onCyclingImageClick(activity: MenuActivity, binding: ActivityMenuBinding, it: View) {
        activity.clickCount = activity.clickCount.plus(1)
        // every twelfth tap plays the animated version
        if ((activity.clickCount % 12 == 0)) {
            Glide.with(activity)
                .asGif()
                .load(R.raw.menu_image_animation)
                .into(binding.cyclingImage)
        } else {
            Glide.with(activity)
                .load(R.drawable.menu_image)
                .into(binding.cyclingImage)
        }
    }

    /**
     * Recolours the header from the loyalty state and positions the menu body around the loyalty
     * header once that header reports its height.
     */
    private fun applyLoyaltyState(binding: ActivityMenuBinding, menuLoyaltyState: MenuLoyaltyState) {
        val lightStatusBarIcons: Boolean = menuLoyaltyState.lightStatusBarIcons
        // With light icons requested, false is passed, because a light status bar appearance means
        // dark icons.
        val insetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
        // switch the system bar appearance to match the header colours
        insetsController.setAppearanceLightStatusBars(!lightStatusBarIcons)

        binding.toolbar.setNavigationIcon(
            if (lightStatusBarIcons) R.drawable.ic_navigation_light else R.drawable.ic_navigation_dark
        )

        // gradient built from the loyalty state colours
        val menuDrawable = GradientDrawable(
            GradientDrawable.Orientation.BR_TL,
            intArrayOf(
                ContextCompat.getColor(this, menuLoyaltyState.gradiantStart),
                ContextCompat.getColor(this, menuLoyaltyState.gradiantEnd)
            )
        )
        // Each view gets its own instance from the constant state, so bounds set by one view do
        // not resize the other; the shared drawable is used only when no constant state exists.
        binding.appBar.background = menuDrawable.constantState?.newDrawable() ?: menuDrawable
        binding.cyclingImage.background =
            menuDrawable.constantState?.newDrawable() ?: menuDrawable

        val foregroundColor = ContextCompat.getColor(this, menuLoyaltyState.foregroundColour)
        binding.cyclingImage.setColorFilter(foregroundColor)
        binding.profileName.setTextColor(foregroundColor)

        binding.loyaltyHeader.updateVisibility(menuLoyaltyState.showLoyaltyProgram)
        // Runs whenever the loyalty header's height changes; it is the height in pixels.
        binding.loyaltyHeader.onHeightChanged {
            val loyaltyCardHeight = resources.getDimension(R.dimen.loyalty_card_height).toInt()
            val topPadding = resources.getDimension(R.dimen.menu_body_top_padding).toInt()
            val bottomPadding = resources.getDimension(R.dimen.menu_header_spacing).toInt()

            // Integer division truncates. Example: height 200, card 120, top padding 16 and
            // spacing 24 give a menu body top padding of 56 and a logged-in top bottom padding of
            // 184.
            val menuBodyBottomPadding = (it - loyaltyCardHeight) / 2 + topPadding
            val loggedInMenuTopBottomPadding = (it + loyaltyCardHeight) / 2 + bottomPadding
            binding.menuBody.setPadding(
                binding.menuBody.paddingLeft,
                menuBodyBottomPadding,
                binding.menuBody.paddingRight,
                binding.menuBody.paddingBottom
            )
            binding.loggedInMenuTop.setPadding(
                binding.loggedInMenuTop.paddingLeft,
                binding.loggedInMenuTop.paddingTop,
                binding.loggedInMenuTop.paddingRight,
                loggedInMenuTopBottomPadding,
            )
        }
        // INVISIBLE rather than GONE, so the background still takes up its layout space for known
        // tiers.
        binding.headerBackground.visibility =
            if (menuLoyaltyState.isKnownTier) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Logged-in users get a MATCH_PARENT container; logged-out users get a container one display
     * height tall. The existing layout params are changed in place.
     */
    private fun applyMenuHeight(binding: ActivityMenuBinding, state: MenuState) {
        val layoutParams = binding.menuContainer.layoutParams
        layoutParams.height = if (state.userLoggedIn)
            ViewGroup.LayoutParams.MATCH_PARENT
        else
            screenHeight
    }

    /**
     * The click target depends on whether the banner state is Dismissed; any other banner state
     * opens the regular obligatory cancellation destination.
     */
    private fun setUpObligatoryCancellation(binding: ActivityMenuBinding, state: MenuState) {
        val obligatoryCancellation = binding.obligatoryCancellation
        obligatoryCancellation.visibility = if (state.obligatoryCancellationState.visible) View.VISIBLE else View.GONE
        obligatoryCancellation.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ClosePressed)
            when (state.obligatoryCancellationState) {
               is BannerState.Dismissed -> screenFlow.launch(Navigator2.Destination.DismissedObligatoryCancellation)
               else -> screenFlow.launch(Navigator2.Destination.ObligatoryCancellation)
            }
        }
    }

    private fun setUpPassSubscription(binding: ActivityMenuBinding, state: MenuState) {
        val sub = binding.passSubscription
        sub.visibility = if (state.showPassSubscription) View.VISIBLE else View.GONE
        sub.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.ReservationCancelled)
            screenFlow.launch(Navigator2.Destination.Subscribe)
        }
    }

    /**
     * Profile icon at the start and, only when an account warning applies, a warning icon at the
     * end; 0 clears a slot.
     */
    private fun applyProfileIcon(profile: TextView, state: MenuState) {
        val warningIcon = if (state.showAccountWarning) R.drawable.ic_account_warning else null
        profile.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_profile,
            0,
            warningIcon ?: 0,
            0
        )
    }

    /**
     * When logged in, the toolbar height is the header's measured height plus the logged-in top
     * padding plus the spacing dimension; the measured height is 0 until the header has been laid
     * out.
     */
    private fun applyHeaderHeight(state: MenuState) {
        toolbar.layoutParams.height = if (state.userLoggedIn)
            viewBinding.header.height + viewBinding.loggedInMenuTop.paddingTop + resources.getDimension(
                toolbarHeightRes
            ).toInt()
        else
            resources.getDimensionPixelSize(R.dimen.menu_header_height)
    }

    private fun applyTripsIcon(tripsAndInvoices: TextView, state: MenuState) {
        val tripsWarningIcon =
            if (state.showTripsWarning) R.drawable.ic_trips_warning
            else null
        tripsAndInvoices.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_trips,
            0,
            tripsWarningIcon ?: 0,
            0
        )
    }

    companion object {
        /**
         * Plain explicit intent with no extras; the activity reads nothing from the intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MenuActivity::class.java)
        }

        /**
         * Alias for the header spacing dimension, used by applyHeaderHeight.
         */
        private val toolbarHeightRes = R.dimen.menu_header_spacing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything reads the lateinit fields; trackScreen on the next lines
        // would otherwise throw UninitializedPropertyAccessException.
        AnvilInjectorHolder.anvilInjector.invoke(this, MenuActivity::class.java, this, ActivityScope::class.java)
        super.onCreate(savedInstanceState)
        analytics.trackScreen(AnalyticScreens.MENU)

        val binding = viewBinding

        binding.profileName.apply {
            setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.VehicleReserved)
            }
        }
        binding.profile.apply {
            setThrottledOnClickListener {
                screenFlow.launch(Navigator2.Destination.Profile)
            }
        }



        binding.tripsAndInvoices.apply {
            setThrottledOnClickListener {
                screenFlow.launch(Navigator2.Destination.AlnoLia)
            }
        }

        binding.legalMenu.apply {
            setThrottledOnClickListener {
                screenFlow.launch(Navigator2.Destination.Legal)
            }
        }
        binding.payments.apply {
            setThrottledOnClickListener {
                screenFlow.launch(Navigator2.Destination.Payment)
            }
        }

        binding.settings.apply {
            setThrottledOnClickListener {
                screenFlow.launch(Navigator2.Destination.Settings)
            }
        }

        binding.loginRegisterButton.apply {
            setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.MapZoomed)
                screenFlow.navigateTo(Navigator2.Destination.LoginRegister)
            }
        }

        // These listeners do not depend on state, so they are set once here; the state-dependent
        // entries are wired in updateState.
        setUpCyclingImage()
        setUpContactButton(binding)
        toolbar.setNavigationIcon(R.drawable.ic_navigation_light)
        startTransition()
        setUpLogoFadeIn()
        val activity = this
        // Registered once; the listener fires on every scroll step of the app bar.
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, i ->
                this@MenuActivity.onAppBarOffsetChanged(binding, activity, layout, i)
            })

        // Snowfall shows only when isChristyMass holds at creation time.
        binding.snowFall.visibility = if (isChristyMass) View.VISIBLE else View.GONE

        binding.cyclingImage.outlineProvider =
            RoundedCornerOutlineProvider(cornerRadiusResourceId = R.dimen.menu_image_corner_radius)
    }

    /**
     * Attaching the presenter after super.onStart lets it push states only while the activity is
     * started.
     */
    override fun onStart() {
        super.onStart()
        menuPresenter.onStart(this)
    }

    /**
     * The presenter is detached before super.onStop, so no state arrives during or after the stop.
     */
    override fun onStop() {
        menuPresenter.onStop()
        super.onStop()
    }


    /**
     * Each call reapplies every state-dependent view and re-registers its click handler.
     * applyHeaderHeight runs last and reads the top padding of loggedInMenuTop, which
     * applyLoyaltyState leaves unchanged because it sets only the bottom padding.
     */
    override fun updateState(state: MenuState) {
        val binding = viewBinding
        binding.profileName.text = state.profileText
        val profile = binding.profile
        applyProfileIcon(profile, state)
        val tripsAndInvoices = binding.tripsAndInvoices
        applyTripsIcon(tripsAndInvoices, state)
        setUpFriendsReferral(binding, state)
        applyLoyaltyState(binding, state.menuLoyaltyState)
        applyMenuHeight(binding, state)
        setUpPassSubscription(binding, state)
        setUpCareers(binding, state)
        setUpContactButton(binding)
        setUpObligatoryCancellation(binding, state)
        setUpRent(binding, state)
        applyHeaderHeight(state)
    }
}
