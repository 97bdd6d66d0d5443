/*
 * Shows a details screen with two text blocks whose inline markers become a bold span and a
 * tappable link to ImprintAndPrivacyPolicyActivity, plus an OK button that closes the screen.
 * onCreate injects dependencies, fills both texts through applyMarkup and turns on link handling.
 * onResume records a screen view each time the activity comes back to the foreground.
 */
package com.prironia.map.messaging.fullscreen.smokedetection

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.ActivitySmokeDetectionDetailsBinding
import sysalio.velbetia.sdk.text.ColoredClickableSpan
import sysalio.velbetia.sdk.text.TextMarkup
import sysalio.velbetia.sdk.ui.BaseActivity
import sysalio.velbetia.sdk.view.onClick
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.privacy.ui.ImprintAndPrivacyPolicyActivity
import com.prironia.utils.extension.applyStatusBarStyle
import com.prironia.utils.extension.hostActivity
import com.prironia.utils.extension.removeSubstring
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class SmokeDetectionDetailsActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Builds a plain explicit intent with no extras, and onCreate reads none.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SmokeDetectionDetailsActivity::class.java)
        }
    }

    private val viewBinding by lifecycleBinding { ActivitySmokeDetectionDetailsBinding.inflate(it) }

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection must happen before onResume, which reads the lateinit analytics field and
        // would throw if it were still unset.
        activityComponent().inject(this)
        with(viewBinding) {
            textShortInfo.text = getString(2131886410).applyMarkup()
            textMoreInfo.text = getString(2131886408).applyMarkup()

            // Without LinkMovementMethod the TextViews ignore taps on the clickable span.
            textShortInfo.movementMethod = LinkMovementMethod.getInstance()
            textMoreInfo.movementMethod = LinkMovementMethod.getInstance()

            buttonOk.onClick { finishAfterTransition() }
        }

        applyStatusBarStyle(R.style.AppTheme_StatusBar_Transparent)
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.DAMAGE_CONSENT_MORE_INFO)
    }

    // Text between '*' becomes bold, text between '[' and ']' links to the privacy policy
    private fun String.applyMarkup(): Spannable {

        // The bold range is found in the raw text and the link range in the text without
        // asterisks, and both spans are then set on text with the brackets removed as well.
        val boldSpanPositions = TextMarkup.findMarkedRange(this, '*')
        val noMarksString = this.removeSubstring("*").removeSubstring("*")
        val linkSpanPositions = TextMarkup.findMarkedRange(noMarksString, '[', ']')

        val spannableString = SpannableString.valueOf(
            noMarksString
                .removeSubstring("[")
                .removeSubstring("]")
        )

        // A null range means no marker pair was found, so the text gets no bold span.
        if (boldSpanPositions != null) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                boldSpanPositions.first,
                boldSpanPositions.second - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (linkSpanPositions != null) {
            // until makes a half-open range, so first 3 and second 8 give 3..7, and the span is
            // set from 3 to 7.
            val intRange = linkSpanPositions.first until linkSpanPositions.second
            spannableString.setSpan(
                ColoredClickableSpan.create(ContextCompat.getColor(hostActivity, R.color.white)) {
                    val intent =
                        ImprintAndPrivacyPolicyActivity.Launcher.createIntent(hostActivity)
                    hostActivity.startActivity(intent)
                },
                intRange.first, intRange.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }
}
