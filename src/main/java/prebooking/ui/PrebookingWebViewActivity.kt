/*
 * Android activity that shows the prebooking web page inside the account-aware web view base
 * class. In `onCreate` it injects its fields, reads the tracking key from the intent, then
 * attaches and starts the presenter. The presenter then pushes states to `updateState`. A
 * ShowWebViewState logs the city with the tracking key and loads the URL. Loading shows the
 * logged-out view, and Closing shows a toast and finishes the activity. The companion object
 * builds launch intents that carry the tracking key and optional campaign data.
 */
package prebooking.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import commonutils.ToastWrapper
import feature.prebooking.R
import scopes.Injectable
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import prebooking4.MarketingCampaignData
import webview.AccountStatefulWebViewActivity

class PrebookingWebViewActivity : AccountStatefulWebViewActivity(), PrebookingView {

    @Inject
    lateinit var presenter: PrebookingPresenter


    private lateinit var firedActivityTrackingKey: String

    /**
     * Each access returns a lambda that accepts every Uri.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onLoggedIn() {
        presenter.detachView()
    }

    /**
     * The `when` is exhaustive over the three sealed states, so a new state subclass must be
     * handled here.
     */
    override fun updateState(state: PrebookingState2) {
        when (state) {
            is PrebookingState2.ShowWebViewState -> handleShowWebView(state)
            PrebookingState2.Loading -> showLoggedOutState()
            PrebookingState2.Closing -> {
                ToastWrapper.show(this, R.string.prebooking_closing_message)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit presenter is set before `attachView` and `onStart`
        // use it below.
        AnvilInjectorHolder.injector(this, PrebookingWebViewActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        // Falls back to "N/A" when the intent has no tracking extra, so the later analytics call
        // always gets a non-null key.
        firedActivityTrackingKey = intent.getStringExtra(KEY_TRACKING) ?: "N/A"
        presenter.attachView(this)
        // Pairs with `onStop` in `onDestroy`, so the presenter runs for the activity's whole
        // lifetime rather than only while it is visible.
        presenter.onStart(this)
    }

    override fun onDestroy() {
        presenter.onStop()
        super.onDestroy()
    }

    override fun getMarketingData(): MarketingCampaignData? = intent.let {
        // API levels above TIRAMISU use the class-typed overload. Lower levels use the untyped
        // one, and both return null when the extra is absent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            it.getParcelableExtra(
                KEY_MARKETING_DATA,
                MarketingCampaignData::class.java
            )
        } else {
            it.getParcelableExtra(KEY_MARKETING_DATA)
        }
    }

    /**
     * Handle the ShowWebViewState, it is passing the url to the loadFullURL.
     * @param state the current state.
     */
    private fun handleShowWebView(state: PrebookingState2.ShowWebViewState) {
        showWebContent()
        analytics.get().trackCity(state.currentCityName, firedActivityTrackingKey)
        fireUpWebView(state.url.toString())
    }

    companion object {

        private const val KEY_TRACKING = "TRACKING"
        private const val KEY_MARKETING_DATA = "MARKETING_DATA"

        /**
         * With no campaign data, a null Parcelable extra is stored, which `getMarketingData` reads
         * back as null.
         */
        fun createIntent(
            context: Context,
            activityParentSource: ActivityParentSource,
            marketingCampaignData: MarketingCampaignData? = null
        ): Intent = Intent(context, PrebookingWebViewActivity::class.java)
            .putExtra(KEY_TRACKING, activityParentSource.key)
            .putExtra(KEY_MARKETING_DATA, marketingCampaignData)

        fun createDeeplinkIntent(context: Context, uri: Uri): Intent = createIntent(
            context,
            ActivityParentSource.DEEPLINK,
            MarketingCampaignData.fromUri(uri)
        )

        enum class ActivityParentSource(val key: String) {
            MENU_ITEM("menu"),
            DEEPLINK("deeplink")
        }
    }

}
