/*
 * Shows the credit balance records of the legal entity passed in the launching intent. On each
 * start it subscribes to the balance state store on the main-thread scheduler and copies each
 * emitted state into a Compose state holder. It then selects the entity in the store. Content
 * redraws from that holder. The webview presenter is attached to this activity in onStart, given
 * the entity's country code, and detached in onStop. Page clicks go through onClick, which
 * finishes the screen or opens a webview.
 */
package credits.ui.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.compose.BaseComposeActivity
import android_base.compose.ToolbarVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import analytics.AnalyticScreens
import app.config.AnalyticsTracker
import app.injection2.AnvilInjectorHolder
import credits.balances.BalanceState
import credits.balances.BalanceStateStore
import credits.ui.records.views.BalancesRecordsPage
import credits.ui.records.views.Loading
import credits.ui.webviews.HowToGetCreditActivity
import credits.ui.webviews.WebviewType
import interactors.OpenCreditWebviewInteractor
import io.reactivex.rxjava3.core.Scheduler
import location.legalentities.LegalEntity
import model.Record
import rx.observers.subscribeStrictly as subscribeStrict
import scopes.Injectable

/**
 * Screen with the credit records of one legal entity, chosen by the intent extra that
 * launcher.createIntent sets.
 */
class BalancesRecordsActivity : BaseComposeActivity(), OpenCreditWebviewView {

    /**
     * Each lateinit field here is meant to be set by the injector call in onCreate; reading one
     * while it is unset throws UninitializedPropertyAccessException.
     */
    lateinit var stateStore: BalanceStateStore

    lateinit var webviewPresenter: OpenCreditWebviewPresenter

    lateinit var openCreditWebviewInteractor: OpenCreditWebviewInteractor

    lateinit var analytics: AnalyticsTracker

    lateinit var mainThread: Scheduler

    /**
     * Starts as Empty, so Content shows Loading until the store emits a ShowBalance state; only
     * the onStart subscription writes it.
     */
    private val balanceState = mutableStateOf<BalanceState>(BalanceState.Empty)

    /**
     * The rows of the records list: the records, a header above the how-to cards, the cards.
     */
    sealed class ViewState {
        data class Success(val record: Record) : ViewState()
        object Header : ViewState()
        data class HowTo(val type: HowToCardTypes) : ViewState()
    }

    /**
     * Called back through OpenCreditWebviewView; opens the how-to screen for the given type and
     * country.
     */
    override fun openWebview(webviewType: WebviewType, countryCode: String) {
        startActivity(HowToGetCreditActivity.getIntent(this, webviewType, countryCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of every lifecycle method below that reads the
        // injected fields.
        AnvilInjectorHolder.injector(this, BalancesRecordsActivity::class.java, this, Injectable::class.java)
        // The page draws its own header with the back and help buttons.
        toolbarStateHolder = mutableStateOf<ToolbarVisibility>(ToolbarVisibility.Hide)
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun Content(modifier: Modifier) {
        when (val state = balanceState.value) {
            is BalanceState.ShowBalance -> BalancesRecordsPage(state, ::onClick)
            BalanceState.Empty -> Loading(::onClick)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so every return to the foreground logs the screen again.
        analytics.trackScreen(AnalyticScreens.PAGE_CREDITS)
    }

    override fun onStart() {
        super.onStart()
        // The extra is read on every start, so each start loads the balance again; without the
        // extra this call fails.
        val legalEntity: LegalEntity = requireNotNull(intent.getParcelableExtra("CREDITS_LEGAL_ENTITY"))

        // Subscribing before selecting the entity means the subscriber is already attached when
        // the store handles the selection.
        stateStore.state.observeOn(mainThread).subscribeStrict { balanceState.value = it }.autoDispose("balance")
        stateStore.selectLegalEntity(legalEntity.id)
        // Paired with onStop, which detaches the presenter before super.onStop.
        webviewPresenter.onStart(this)
        webviewPresenter.selectCountry(legalEntity.country.countryCode)
    }

    override fun onStop() {
        webviewPresenter.onStop()
        super.onStop()
    }

    /**
     * HELP also logs an analytics key before opening the Learn webview; FUEL and CHARGE only open
     * their webviews.
     */
    private fun onClick(event: ClickEvent) {
        when (event) {
            ClickEvent.BACK -> finish()
            ClickEvent.HELP -> {
                analytics.trackKey("credit_open_general_info_webview_from_?")
                openCreditWebviewInteractor.open(WebviewType.Learn)
            }
            ClickEvent.FUEL -> openCreditWebviewInteractor.open(WebviewType.Fuel)
            ClickEvent.CHARGE -> openCreditWebviewInteractor.open(WebviewType.Charge)
        }
    }

    /**
     * The companion is named launcher, so callers write
     * BalancesRecordsActivity.launcher.createIntent.
     */
    companion object launcher {
        /**
         * Stores the entity under the key onStart reads; if the two keys differ, requireNotNull
         * throws on start.
         */
        fun createIntent(context: Context, legalEntity: LegalEntity): Intent {
            return Intent(context, BalancesRecordsActivity::class.java)
                .putExtra("CREDITS_LEGAL_ENTITY", legalEntity)
        }
    }
}
