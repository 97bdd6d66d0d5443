/*
 * Shows a referral screen whose content comes from the presenter as LanvoVexViewState values
 * passed to updateState. Loading starts shimmer placeholders. Content fills in the offers, terms,
 * referral status and share button. LoginRequired swaps in a login panel, whose login result
 * either reloads the presenter or closes the screen. Sharing opens the system chooser with an
 * IntentSender, so the picked app is broadcast to SharedCodeBroadcastReceiver; that receiver
 * passes it through the companion's weak reference to the callback set in onCreate, which logs the
 * app and reloads the state.
 */
package com.prironia.lanvoVex.ui

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.ActivityLanvoVexBinding
import sysalio.velbetia.sdk.links.LinkTextFormatter
import sysalio.velbetia.sdk.login.LoginResultContract
import sysalio.velbetia.sdk.presenter.LanvoVexPresenter
import sysalio.velbetia.sdk.sharing.ShareUtils
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.views.setDebouncedClickListener
import sysalio.velbetia.sdk.viewstate.LanvoVexViewState
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.Analytics
import com.prironia.authentication.ui.LoginWebviewActivity
import com.prironia.lanvoVex.domain.ReferralTermsState
import com.prironia.utils.view.lifecycleBinding
import java.lang.ref.WeakReference
import javax.inject.Inject

class LanvoVexActivity : BaseActivity(), StateReceiver<LanvoVexViewState> {

    companion object {
        /**
         * Static slot that the share broadcast receiver reads. It starts as an empty lambda and
         * onCreate replaces it; because the reference is weak, the lambda stays reachable only
         * while an activity's shareResultCallback still holds it.
         */
        private var onReceive: WeakReference<((ComponentName) -> Unit)> = WeakReference {}
        fun createIntent(context: Context): Intent {
            return Intent(context, LanvoVexActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: LanvoVexPresenter

    @Inject
    lateinit var analytics: sysalio.velbetia.sdk.k30.a<Analytics>

    @Inject
    lateinit var appsFlyerTracker: sysalio.velbetia.sdk.k30.a<AppsFlyerTracker>

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT mean every share reuses one pending intent for this
     * receiver; FLAG_MUTABLE lets the system add the chosen component to it.
     */
    private val sharingResultPendingIntent by lazy {
        PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, SharedCodeBroadcastReceiver::class.java),
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Keeps a strong reference to the share lambda so the WeakReference in onReceive is not
     * cleared while this activity exists.
     */
    private var shareResultCallback: (ComponentName) -> Unit = {}

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity starts; the contract yields a Boolean that goes to
     * handleLoginResult.
     */
    private val loginLauncher = registerForActivityResult(LoginResultContract()) {
        handleLoginResult(it)
    }

    private val viewBinding: ActivityLanvoVexBinding by lifecycleBinding {
        ActivityLanvoVexBinding.inflate(it)
    }

    class SharedCodeBroadcastReceiver : BroadcastReceiver() {
        /**
         * Runs when the chooser reports the app the user picked. If there is no intent, no
         * EXTRA_CHOSEN_COMPONENT, or the callback has been garbage collected, the event is
         * dropped.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val chosenComponent: ComponentName? =
                intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
            chosenComponent?.let { component ->
                onReceive.get()?.invoke(component)
            }
        }
    }

    /**
     * true asks the presenter to reload; false closes the screen instead of leaving the user on
     * the login prompt.
     */
    private fun handleLoginResult(loggedIn: Boolean) {
        if (loggedIn) {
            presenter.refresh()
        } else {
            finish()
        }
    }

    /**
     * The content container and the login-required panel are always shown as opposites.
     */
    private fun showLanvoVexContent(show: Boolean) {
        viewBinding.lanvoVexContainer.isVisible = show
        viewBinding.loginRequiredInclude.loginRequired.isGone = show
    }

    private fun showInformation(state: LanvoVexViewState.Content) {
        val offerDescriptions = state.offers
        val friendOffers = state.friendOffers
        // Only the first entry of each list is shown, and an empty offers or friendOffers list
        // throws IndexOutOfBoundsException here.
        val ownOffer = offerDescriptions[0]
        val friendOffer = friendOffers[0]
        viewBinding.ownSection.setTitleText(getString(R.string.friends_card_own_title))
        viewBinding.ownSection.setOfferText(ownOffer.offerText)
        viewBinding.ownSection.setOfferDescriptionText(ownOffer.offerDescription)
        viewBinding.friendSection.setTitleText(getString(R.string.friends_card_friend_title))
        viewBinding.friendSection.setOfferText(friendOffer.offerText)
        viewBinding.friendSection.setOfferDescriptionText(friendOffer.offerDescription)

        // AutomaticallyAccepted removes the checkbox (GONE) and selects the terms text without the
        // checkbox wording. isClickable is set back to true here because showLoadingState turns it
        // off.
        viewBinding.termsCheckbox.isVisible = state.termsState != ReferralTermsState.AutomaticallyAccepted
        viewBinding.termsCheckbox.isClickable = true
        viewBinding.termsCheckbox.setOnCheckedChangeListener { isChecked ->
            presenter.onTermsCheckedChanged(isChecked)
        }

        viewBinding.termsText.text = LinkTextFormatter.format(
            if (state.termsState != ReferralTermsState.AutomaticallyAccepted)
                getString(R.string.referral_to_my_friends_terms)
            else
                getString(R.string.referral_to_my_friends_terms_no_checkbox),
            Uri.parse(state.termsUrl)
        )
        viewBinding.termsText.movementMethod = LinkMovementMethod.getInstance()
        // Hidden makes the terms row INVISIBLE, so it keeps its space and the layout does not
        // shift; the other three states show it.
        viewBinding.termsContainer.isInvisible = state.termsState == ReferralTermsState.Hidden

        // Limit reached takes precedence over pending: with hasReachedLimit = true and isPending =
        // true, the limit text is shown.
        when {
            state.hasReachedLimit ->
                viewBinding.referralStatus.setText(R.string.referral_to_my_friends_status_limit_reached)
            state.isPending ->
                viewBinding.referralStatus.setText(R.string.referral_to_my_friends_status_pending)
            else ->
                viewBinding.referralStatus.setText(R.string.referral_to_my_friends_status_none)
        }

        viewBinding.shareButton.setVisuallyDisabled(state.termsState == ReferralTermsState.NotAccept)
        // The listener captures this Content, so its termsState check reflects this render until
        // the next Content rebinds it. While the state is NotAccept, a tap only flags the checkbox
        // error.
        viewBinding.shareButton.setDebouncedClickListener {
            if (state.termsState == ReferralTermsState.NotAccept) {
                viewBinding.termsCheckbox.setError()
            } else {
                analytics.get().trackAction("friends_referral_button_share")
                appsFlyerTracker.get().trackEvent("friends_referral_button_share")
                // Passing the IntentSender makes the chooser broadcast the picked component to
                // SharedCodeBroadcastReceiver.
                startActivity(
                    Intent.createChooser(
                        ShareUtils.createShareIntent(state.shareMessage),
                        getString(R.string.popup_share_title),
                        sharingResultPendingIntent.intentSender
                    )
                )
            }
        }
        // Content is the only state that stops the shimmers started by showLoadingState.
        hideLoadingState()
    }

    private fun showLoadingState() {
        viewBinding.ownSection.startLoading()
        viewBinding.friendSection.startLoading()
        viewBinding.shimmerLayout.isVisible = true
        viewBinding.shimmerLayout.startShimmerAnimation()
        viewBinding.termsCheckbox.isClickable = false
        viewBinding.shareButton.setVisuallyDisabled(isVisuallyDisabled = false)
    }

    private fun hideLoadingState() {
        viewBinding.ownSection.stopLoadingState()
        viewBinding.friendSection.stopLoadingState()
        viewBinding.shimmerLayout.isGone = true
        viewBinding.shimmerLayout.stopShimmerAnimation()
    }

    override fun updateState(state: LanvoVexViewState) {
        // Loading and Content both show the container, and only LoginRequired swaps in the login
        // panel, so its branch below has nothing else to do.
        showLanvoVexContent(show = state !is LanvoVexViewState.LoginRequired)

        when (state) {
            LanvoVexViewState.Loading -> {
                showLoadingState()
            }
            is LanvoVexViewState.Content -> {
                showInformation(state)
            }
            LanvoVexViewState.LoginRequired -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the listeners below and onStart, which use presenter and
        // analytics.
        getAppComponent().inject(this)
        viewBinding.loginRequiredInclude.loginRequired.setDebouncedClickListener {
            loginLauncher.launch(LoginWebviewActivity.createIntent(this))
        }

        // After a share, logs the class name of the chosen app and reloads state from the
        // presenter.
        shareResultCallback =
            { component: ComponentName ->
                analytics.get().trackActionWithPairList(
                    "friends_referral_shared",
                    mapOf("selected_app" to component.className)
                )
                presenter.refresh()
            }
        onReceive = WeakReference(shareResultCallback)
    }

    override fun onStart() {
        super.onStart()
        // Paired with detach in onStop, so the presenter is attached only while the activity is
        // started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }
}
