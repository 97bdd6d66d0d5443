/*
 * Shows a prebooking web screen driven by a PrebookingPresenter. onCreate injects dependencies,
 * reads the tracking source from the intent, then attaches this view and starts the presenter,
 * which later pushes states into updateState. A Confirmed state reveals the web view, records the
 * click with two trackers and opens the booking URL in an external browser. LoggedOut shows the
 * logged-out display, and Error shows a toast and closes the screen. The presenter is detached in
 * onDestroy before the parent teardown runs.
 */
package com.prironia.prebooking.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.prebooking.PrebookingPresenter
import sysalio.velbetia.sdk.prebooking.PrebookingState
import sysalio.velbetia.sdk.prebooking.PrebookingView
import com.prironia.R
import com.prironia.deeplink.MarketingCampaignData
import com.prironia.utils.ToastWrapper
import com.prironia.webview.AccountStatefulWebViewActivity

class PrebookingWebViewActivity : AccountStatefulWebViewActivity(), PrebookingView {
    lateinit var presenter: PrebookingPresenter
    private lateinit var firedActivityTrackingKey: String

    companion object {
        /**
         * Stores the parent source key and the optional marketing data as extras; onCreate and
         * marketingCampaignData read them back under the same keys.
         */
        fun createIntent(context: Context, activityParentSource: ActivityParentSource, data: MarketingCampaignData? = null): Intent {
            return Intent(context, PrebookingWebViewActivity::class.java)
                .putExtra("TRACKING", activityParentSource.key)
                .putExtra("MARKETING_DATA", data)
        }

        enum class ActivityParentSource(val key: String) {
            MENU_ITEM("menu"),
            DEEPLINK("deeplink")
        }
    }

    /**
     * Every URL is accepted as a redirect target.
     */
    protected override val isAllowedRedirection: ((Uri) -> Boolean)
        get() = { true }

    override val marketingCampaignData: MarketingCampaignData?
        get() = intent.getParcelableExtra("MARKETING_DATA")

    override fun onLoggedIn() {
        presenter.onLoggedIn()
    }

    override fun updateState(state: PrebookingState) {
        when (state) {
            is PrebookingState.Confirmed -> openConfirmedBooking(state)
            PrebookingState.LoggedOut -> displayLoggedOut()
            PrebookingState.Error -> {
                ToastWrapper.show(this, R.string.error_general)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        super.setupBackButton()
        // A missing extra falls back to N/A, so the tracking description sent with a confirmed
        // booking is never null.
        firedActivityTrackingKey = intent.getStringExtra("TRACKING") ?: "N/A"
        presenter.attachView(this)
        presenter.start(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun openConfirmedBooking(confirmed: PrebookingState.Confirmed) {
        showWebView()
        appsFlyerTracker.get().trackEvent("click_longterm_carsharing", mapOf(
                "user_location_id" to confirmed.userLocationId,
                "description" to firedActivityTrackingKey
        ))
        analytics.get().trackActionWithPairList("click_longterm_carsharing", listOf(
                "user_location_id" to confirmed.userLocationId,
                "description" to firedActivityTrackingKey
        ))
        openInExternalBrowser(confirmed.url.toString())
    }
}
