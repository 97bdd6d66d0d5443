/*
 * Shows a full-screen smoke detection consent screen whose text is built from a marked-up string
 * resource, with bold text and two tappable links. The consent button records acceptance and
 * closes the screen at once. The decline button, the back key and the toolbar navigation icon all
 * open one shared bottom dialog that asks again with its own linked message. Each recorded answer
 * stores false in ShouldShowSmokeDetectionMessageRepository and sends an analytics event tagged
 * with the step where it was given, then the activity finishes with its transition.
 */
package com.prironia.map.messaging.fullscreen.smokedetection

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.spans.ClickableSpanFactory
import sysalio.velbetia.sdk.spans.DelimiterRanges
import sysalio.velbetia.sdk.view.onDebouncedClick
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.databinding.ActivitySmokeDetectionMessageBinding
import com.prironia.map.messaging.fullscreen.smokedetection.dto.ShouldShowSmokeDetectionMessageRepository
import com.prironia.privacy.ui.ImprintAndPrivacyPolicyActivity
import com.prironia.utils.extension.activityContext
import com.prironia.utils.extension.enableEdgeToEdge
import com.prironia.utils.extension.setBarStyle
import com.prironia.utils.extension.stripDelimiter
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class SmokeDetectionMessageActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras; the caller decides how to start it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SmokeDetectionMessageActivity::class.java)
        }
    }

    /**
     * Filled by activityComponent().inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var shouldShowSmokeDetectionMessage: ShouldShowSmokeDetectionMessageRepository

    private val viewBinding by lifecycleBinding { ActivitySmokeDetectionMessageBinding.inflate(it) }

    // Markup: *bold*, the first [..] links to the smoke detection details, the second [..] to the privacy policy
    private fun createLinkedText(text: String) :Spannable {
        val boldRange = DelimiterRanges.findIntRangeBetweenDelimiter(text, '*')
        val textWithoutStarMarkup = text.stripDelimiter("*").stripDelimiter("*")
        // Each range is searched in text from which the earlier markup has already been stripped,
        // so this order of steps decides which bracket pair counts as the first link and which as
        // the second.
        val smokeDetectionRange = DelimiterRanges.findIntRangeBetweenDelimiter(textWithoutStarMarkup, '[', ']')
        val textWithoutDetailsMarkup = textWithoutStarMarkup.stripDelimiter("[").stripDelimiter("]")
        val privacyRange = DelimiterRanges.findIntRangeBetweenDelimiter(textWithoutDetailsMarkup, '[', ']')
        val spannableString = SpannableString.valueOf(textWithoutDetailsMarkup.stripDelimiter("[").stripDelimiter("]"))
        // Every span is optional: when its range is null, the text is shown without that style or
        // link.
        boldRange?.let {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                it.first,
                it.second - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        smokeDetectionRange?.let {
            val range = it.first until it.second
            spannableString.setSpan(
                ClickableSpanFactory.create(ContextCompat.getColor(activityContext(), 2131099690)) {
                    val options = ActivityOptions.makeSceneTransitionAnimation(activityContext()).toBundle()
                    val intent = SmokeDetectionDetailsActivity.newIntent(activityContext())
                    activityContext().startActivity(intent, options)
                },
                range.first,
                range.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        privacyRange?.let {
            val range = it.first until it.second
            spannableString.setSpan(
                ClickableSpanFactory.create(ContextCompat.getColor(activityContext(), 2131099690)) {
                    val intent = ImprintAndPrivacyPolicyActivity.newIntent(activityContext())
                    activityContext().startActivity(intent)
                },
                range.first,
                range.last,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * Built lazily on first use, then reused by the back key, the toolbar navigation icon and the
     * decline button, so its linked message is created only once.
     */
    private val dialog by lazy {
        createDialog()
    }

    private fun onNavigationClick(view: View) {
        dialog.show()
    }

    private fun createDialog() = DialogBuilderFactory.createBuilder(this, DialogBuilderFactory.Style.ShareNowBottomDialog)
        .setTitle(R.string.smoke_detection_consent_title)
        .setMessageText(createLinkedText(getString(2131886400)))
        .setDismissible(true)
        .setPositiveButton(R.string.smoke_detection_consent_deny_confirmation_accept_button) { _, _ ->
            submitConsent(isAccepted = true, position = 2)
            // Step 2 marks an answer given in the dialog; submitConsent runs first so the stored
            // value and event are recorded before the screen finishes.
            finishAfterTransition()
        }
        .setNegativeButton(R.string.smoke_detection_consent_deny_confirmation_decline_button) { _, _ ->
            submitConsent(isAccepted = false, position = 2)
            finishAfterTransition()
        }

    private fun setupConsentText() {
        val consentText = viewBinding.consentText
        val consentTextContent = getString(2131886404)
        consentText.text = createLinkedText(consentTextContent)
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the links would draw
        // but not respond.
        consentText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Back never closes the screen directly; it opens the dialog, and dismissing that dialog
     * leaves the user on this screen.
     */
    override fun onBackPressed() {
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any code that touches analytics or the repository.
        activityComponent().inject(this)
        enableEdgeToEdge()
        setupConsentText()
        val vb = viewBinding
        vb.toolbar.setNavigationIcon(2131231203)
        vb.toolbar.setNavigationOnClickListener(::onNavigationClick)
        vb.consentButton.onDebouncedClick {
            // Step 1 marks acceptance from the main screen button.
            submitConsent(isAccepted = true, position = 1)
            finishAfterTransition()
        }
        vb.declineButton.onDebouncedClick {
            // Declining here only logs the rejected screen; nothing is stored until the dialog is
            // answered.
            analytics.trackScreen(AnalyticScreens.DAMAGE_CONSENT_REJECTED)
            dialog.show()
        }
        setBarStyle(R.style.Theme_App_Feature_SmokeDetection)
    }

    private fun submitConsent(isAccepted: Boolean, position: Int) {
        // Stores false whatever the answer, so accepting and declining both update the repository
        // in the same way.
        shouldShowSmokeDetectionMessage.put(false)
        analytics.trackEvent(
            "damage_consent_submitted",
            "accepted" to isAccepted.toString(),
            "step" to position.toString()
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the details or privacy screens opened by
        // the links.
        analytics.trackScreen(AnalyticScreens.DAMAGE_CONSENT_MAIN)
    }

}
