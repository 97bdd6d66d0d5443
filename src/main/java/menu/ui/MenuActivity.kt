/*
 * Shows the app's menu screen and sends its taps to screen navigation, analytics events and a
 * browser tab. onCreate first runs injection to fill the lateinit collaborators, then wires the
 * fixed click handlers, the enter transition, the logo fade-in and the app bar scroll behaviour.
 * The presenter is attached only between onStart and onStop, and each updateState call runs a
 * fixed series of helpers that set visibility, indicators, theme colours, paddings and header
 * height from the MenuState. The app bar's scroll offset sets the collapsed logo's alpha and the
 * header image's scale.
 */
package menu.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import commonutils.extension.transitionTo
import commonutils.view.lifecycleViewBinding
import contact.OpenedBy
import android_base.BaseActivity
import cancellation.ObligatoryCancellationState
import core.Analytics
import core.ChromeTab
import core.DisplayBuildNumber
import databinding.MenuBinding
import feature.menu.R
import framework.StateView
import inject.DependencyProvider
import injection.Injectable
import injector.ActivityInjector
import interpolation.EaseInterpolator
import menu.MenuAppearance
import menu.MenuState
import navigation.ScreenFlow
import view.CornerOutlineProvider
import view.isChristmas
import view.onClick
import kotlin.math.abs

/**
 * Acts as the StateView for MenuPresenter, so the presenter passes each new MenuState to
 * updateState while the view is attached.
 */
class MenuActivity : BaseActivity(), StateView<MenuState> {

    companion object {
        /**
         * Both dimensions are used as the bottom padding of loggedInMenuLayout, and the collapsed
         * one is also added to the logged-in header height.
         */
        private val expandedTopPadding = R.dimen.menu_logged_in_bottom_padding_expanded
        private val collapsedTopPadding = R.dimen.menu_logged_in_bottom_padding_collapsed

        fun createIntent(context: Context): Intent {
            return Intent(context, MenuActivity::class.java)
        }
    }

    /**
     * The lateinit collaborators are filled by the injector call in onCreate, and reading any of
     * them before that call throws UninitializedPropertyAccessException.
     */
    lateinit var menuPresenter: MenuPresenter

    lateinit var analytics: Analytics
    lateinit var chromeTabs: DependencyProvider<ChromeTab>
    lateinit var screenFlow: ScreenFlow

    lateinit var displayBuildNumber: DisplayBuildNumber

    private val viewBinding by lifecycleViewBinding { MenuBinding.inflate(it) }
    /**
     * Set once the collapsed logo fade-in has started, so the fade-in runs at most once per
     * activity instance.
     */
    private var logoShown = false
    /**
     * Counts taps on the header image, and it is never reset, so the animated image appears on
     * taps 12, 24, 36 and so on.
     */
    private var clickCount = 0
    /**
     * Reads the device screen height in pixels from the system resources when the activity is
     * constructed, and the logged-out body layout uses it as a fixed height.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Each helper reads only its own part of the state, and click handlers set here capture the
     * state passed in this call.
     */
    override fun updateState(state: MenuState) {
        viewBinding.apply {
            profileNameTextView.text = state.profileName

            setUpProfile(state)
            setUpTrips(state)
            setUpFriendsReferral(state)
            setUpTheme(state.appearance)
            setUpBodyHeight(state)
            setUpPassSubscription(state)
            setUpCareers(state)
            setUpContactButton()
            setUpObligatoryCancellation(state)
            updateHeaderHeight(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before anything in onCreate uses the injected fields.
        ActivityInjector.get().invoke(this, MenuActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        viewBinding.apply {
            profileNameTextView.onClick { analytics.track(Analytics.Event.ProfileNameClicked) }
            profileTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.Profile) }
            tripsAndInvoicesTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.TripsAndInvoices) }
            termsAndConditionsTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.TermsAndConditions) }
            paymentsTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.Payments) }
            imprintTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.ImprintAndPrivacyPolicy) }
            settingsTextView.onClick { screenFlow.navigate(ScreenFlow.Destination.Settings) }
            loginRegisterButton.onClick {
                analytics.track(Analytics.Event.LoginRegisterClicked)
                screenFlow.open(ScreenFlow.Destination.LoginRegister)
            }

            setUpMenuToggle()
            setUpContactButton()
            displayBuildNumber.attachTo(bodyLayout)
            activityToolbar.setNavigationIcon(R.drawable.ic_menu_navigation_light)
            startTransition()
            setUpLogoFadeIn()
            // The offset is negative while the bar collapses, so abs maps it onto a 0–1 range, for
            // example -150 over a totalScrollRange of 300 gives 0.5. A range of 0 with an offset
            // of 0 gives NaN, which coerceIn passes through unchanged.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val animatedPercentage =
                    abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                val clampedPercentage = animatedPercentage.coerceIn(0f, 1f)

                onOffsetChanged(this, clampedPercentage)
            })
            // GONE removes the snowfall view from layout outside the Christmas period instead of
            // only hiding it.
            this.snowfallView.visibility = if (isChristmas()) VISIBLE else GONE
            imageView.outlineProvider = CornerOutlineProvider(radiusRes = R.dimen.menu_image_corner_radius)
        }
    }

    override fun onStart() {
        super.onStart()
        // Attached on start and detached before super.onStop, so the presenter reaches this view
        // only while the activity is started.
        menuPresenter.attachView(this)
    }

    override fun onStop() {
        menuPresenter.detachView()
        super.onStop()
    }

    private fun MenuBinding.setUpBodyHeight(state: MenuState) {
        // Logged-in users get a body that fills its parent, and logged-out users get a body
        // exactly one screen tall.
        constraintLayout.layoutParams.height = if (state.isLoggedIn) {
            MATCH_PARENT
        } else {
            screenHeight
        }
    }

    private fun MenuBinding.setUpContactButton() {
        contactTextView.onClick {
            screenFlow.navigate(ScreenFlow.Destination.Contact(OpenedBy.MENU))
        }
    }

    private fun MenuBinding.setUpCareers(state: MenuState) {
        careersTextView.visibility = if (state.isCareersVisible) VISIBLE else GONE

        careersTextView.onClick {
            analytics.track(Analytics.Event.CareersClicked)
            chromeTabs.get().open()
        }
    }

    private fun MenuBinding.setUpObligatoryCancellation(state: MenuState) {
        obligatoryCancellationTextView.visibility =
            if (state.obligatoryCancellation.isVisible) VISIBLE else GONE

        obligatoryCancellationTextView.onClick {
            analytics.track(Analytics.Event.ObligatoryCancellationClicked)
            // The branch reads the state captured when this handler was registered, so a Pending
            // cancellation opens the pending screen and every other state opens the obligatory
            // cancellation flow.
            if (state.obligatoryCancellation is ObligatoryCancellationState.Pending) {
                screenFlow.navigate(ScreenFlow.Destination.PendingCancellation)
            } else {
                screenFlow.navigate(ScreenFlow.Destination.ObligatoryCancellation)
            }
        }
    }

    private fun MenuBinding.setUpPassSubscription(state: MenuState) {
        subscriptionsTextView.visibility = if (state.isPassSubscriptionVisible) VISIBLE else GONE
        subscriptionsTextView.onClick {
            analytics.track(Analytics.Event.PassSubscriptionClicked)
            screenFlow.navigate(ScreenFlow.Destination.PassSubscription)
        }
    }

    private fun MenuBinding.setUpMenuToggle() {
        // Each tap loads the image again through Glide into the same view, replacing whatever it
        // showed before.
        imageView.setOnClickListener {
            clickCount++

            // Every 12th tap shows the animated image instead of the static one
            if (clickCount % 12 == 0) {
                Glide.with(this@MenuActivity)
                    .l()
                    .load(R.raw.menu_image_animation)
                    .into(imageView)
            } else {
                Glide.with(this@MenuActivity)
                    .load(R.drawable.menu_image)
                    .into(imageView)
            }
        }
    }

    private fun MenuBinding.setUpProfile(state: MenuState) {
        // The arguments are start, top, end and bottom drawables, and passing 0 means no drawable,
        // so the end indicator shows only when the state asks for it.
        profileTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_menu_profile,
            0,
            if (state.isProfileIndicatorVisible) R.drawable.ic_menu_profile_indicator else 0,
            0
        )
    }

    private fun MenuBinding.setUpTrips(state: MenuState) {
        tripsAndInvoicesTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_menu_trips,
            0,
            if (state.isTripsIndicatorVisible) R.drawable.ic_menu_trips_indicator else 0,
            0
        )
    }

    private fun MenuBinding.setUpTheme(appearance: MenuAppearance) {
        val window = window
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.c(!appearance.isDark)

        // A dark appearance gets the light navigation icon and a light appearance gets the dark
        // one, so the icon contrasts with the background.
        toolbar.setNavigationIcon(
            if (appearance.isDark) R.drawable.ic_menu_navigation_light else R.drawable.ic_menu_navigation_dark
        )
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BR_TL,
            intArrayOf(
                ContextCompat.getColor(
                    this@MenuActivity,
                    appearance.gradientStartColor
                ),
                ContextCompat.getColor(this@MenuActivity, appearance.gradientEndColor)
            )
        )

        // newDrawable gives each view its own Drawable instance, so the two views do not share
        // bounds or callbacks. If there is no constant state, both views get the same instance.
        val constantState = gradientDrawable.constantState
        appBarLayout.background = constantState?.newDrawable() ?: gradientDrawable
        imageView.background = constantState?.newDrawable() ?: gradientDrawable

        val tintColor = ContextCompat.getColor(this@MenuActivity, appearance.tintColor)
        imageView.setColorFilter(tintColor)
        profileNameTextView.setTextColor(tintColor)

        val shouldShowLoginBar = appearance.isLoginBarVisible

        loginBarView.updateVisibility(shouldShowLoginBar)

        // Only the top padding changes: it is larger when the login bar is visible, and the other
        // sides keep their current values.
        bodyLayout.setPadding(
            bodyLayout.paddingLeft, this@MenuActivity.resources.getDimension(
                if (shouldShowLoginBar) R.dimen.menu_body_top_padding_with_login_bar else R.dimen.menu_body_top_padding
            ).toInt(),
            bodyLayout.paddingRight, bodyLayout.paddingBottom
        )

        loggedInMenuLayout.setPadding(
            loggedInMenuLayout.paddingLeft,
            loggedInMenuLayout.paddingTop,
            loggedInMenuLayout.paddingRight, this@MenuActivity.resources.getDimension(
                if (shouldShowLoginBar) expandedTopPadding else collapsedTopPadding
            ).toInt()
        )

        // INVISIBLE keeps the background view's layout space, so hiding it does not shift the
        // views around it.
        loggedInBackgroundView.visibility = if (appearance.isHeaderBackgroundHidden) INVISIBLE else VISIBLE
    }
    private fun MenuBinding.setUpFriendsReferral(state: MenuState) {
        recruitTextView.visibility = if (state.isFriendsReferralVisible) VISIBLE else GONE
        recruitTextView.onClick {
            analytics.track(Analytics.Event.FriendsReferralClicked)
            screenFlow.navigate(ScreenFlow.Destination.FriendsReferral)
        }
    }

    private fun MenuBinding.onOffsetChanged(
        binding: MenuBinding,
        percentage: Float
    ) {
        // The logo fades out as the header image shrinks. It is fully opaque only when the bar is
        // fully expanded.
        collapsedImageView.alpha = 1 - percentage
        val scale = binding.scaleForOffset(percentage)

        imageView.scaleX = scale
        imageView.scaleY = scale
    }

    /**
     * Shrinks linearly to two thirds of full size: 0 gives 1, 0.5 gives about 0.833 and 1 gives
     * about 0.667. A NaN offset is treated as 0 so the scale never becomes NaN.
     */
    private fun MenuBinding.scaleForOffset(offset: Float): Float {
        val safeOffset = if (offset.isNaN()) 0f else offset
        return 1 - safeOffset / 3
    }

    private fun setUpLogoFadeIn() {
        viewBinding.collapsingToolbarLayout.setOnScrimsShownListener { isShown ->
            if (!isShown && !logoShown) {
                val fadeIn = AlphaAnimation(0f, 1f)
                fadeIn.interpolator = EaseInterpolator()
                // With a 450 ms delay and a 400 ms duration, the logo is fully opaque about 850 ms
                // after the scrims hide.
                fadeIn.startOffset = 450L
                fadeIn.duration = 400L

                fadeIn.setAnimationListener(ShowOnEndListener(viewBinding.collapsedImageView))

                viewBinding.collapsedImageView.startAnimation(fadeIn)

                logoShown = true
            }
        }
    }

    private fun startTransition() = transitionTo(R.transition.menu_enter_transition, 400)

    private fun updateHeaderHeight(state: MenuState) {
        // The logged-in height is built from the logo's current measured height,
        // loggedInMenuLayout's top padding and the collapsed padding dimension. The logged-out
        // height is a fixed dimension.
        val headerHeight = if (state.isLoggedIn) {
            with(viewBinding) {
                logoImageView.height + loggedInMenuLayout.paddingTop + this@MenuActivity.resources.getDimension(
                    collapsedTopPadding
                ).toInt()
            }
        } else {
            this@MenuActivity.resources.getDimensionPixelSize(R.dimen.menu_header_height)
        }

        activityToolbar.layoutParams.height = headerHeight
    }

    /**
     * An AlphaAnimation changes only how the view is drawn, not its visibility property, so this
     * listener sets VISIBLE at the end to keep the logo shown after the animation finishes.
     */
    private class ShowOnEndListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            // NO-OP
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = VISIBLE
        }

        override fun onAnimationStart(animation: Animation?) {
            // NO-OP
        }
    }
}
