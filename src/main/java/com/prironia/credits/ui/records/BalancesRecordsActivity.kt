package com.prironia.credits.ui.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.credits.BalanceRecordsState
import sysalio.velbetia.sdk.credits.LegalEntityNameResolver
import sysalio.velbetia.sdk.credits.OpenCreditWebviewInteractor
import sysalio.velbetia.sdk.databinding.ActivityBalancesRecordsBinding
import sysalio.velbetia.sdk.intents.requireParcelableExtra
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.records.BalanceRecordsPresenter
import sysalio.velbetia.sdk.records.HowToScreenView
import sysalio.velbetia.sdk.records.HowToWebviewPresenter
import sysalio.velbetia.sdk.x1.c
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.credits.ui.webviews.HowToGetCreditActivity
import com.prironia.credits.ui.webviews.HowToGetCreditActivity.WebviewType
import com.prironia.location.legalentities.LegalEntity
import com.prironia.model.Balance
import com.prironia.utils.view.lifecycleBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject

/**
 * Screen with the credit records of one legal entity, chosen by the intent extra that
 * launcher.createIntent sets.
 */
class BalancesRecordsActivity : BaseActivity(), HowToScreenView,
    StateReceiver<BalanceRecordsState> {

    private val viewBinding by lifecycleBinding { ActivityBalancesRecordsBinding.inflate(it) }

    @Inject
    internal lateinit var presenter: BalanceRecordsPresenter

    @Inject
    internal lateinit var webviewPresenter: HowToWebviewPresenter

    @Inject
    lateinit var openCreditWebviewInteractor: OpenCreditWebviewInteractor

    @Inject
    internal lateinit var analytics: Analytics

    override fun showHowToScreen(webviewType: WebviewType, countryCode: String) {
        startActivity(HowToGetCreditActivity.createIntent(this, webviewType, countryCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar listeners are set up before injection; they only touch the views and do not
        // need the injected members.
        setupToolbar()
        component().inject(this)
        viewBinding.collapsingToolbar.apply {
            setExpandedTitleTextAppearance(R.style.LargeTitleText)
            setExpandedTitleColor(ContextCompat.getColor(this@BalancesRecordsActivity, android.R.color.white))
        }
    }

    override fun getBinding(): ActivityBalancesRecordsBinding = viewBinding

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_credit_records, menu)
        return true
    }

    override fun updateState(state: BalanceRecordsState) {
        if (state is BalanceRecordsState.Loaded) {
            showBalance(state.balance)
            viewBinding.recordsList.setHowTos(state.howTos)
        } else if (state == BalanceRecordsState.Loading) {
            showLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticScreens.PAGE_CREDITS)
    }

    override fun onStart() {
        super.onStart()
        // The extra is read on every start, so each start loads the balance again; without the
        // extra this call fails.
        val legalEntity: LegalEntity = intent.requireParcelableExtra("CREDITS_LEGAL_ENTITY")

        presenter.start(this)
        presenter.loadBalance(legalEntity.id)
        webviewPresenter.start(this)
        webviewPresenter.setCountryCode(legalEntity.country.countryCode)
    }

    override fun onStop() {
        // The presenters stop before super.onStop, which reverses the order used in onStart.
        presenter.stop()
        webviewPresenter.onStop()
        super.onStop()
    }

    private fun setupToolbar() {
        viewBinding.apply {
            // Fades the legal entity label out while the toolbar collapses
            appBar.addOnOffsetChangedListener { _, verticalOffset ->
                legalEntityName.alpha =
                    ((viewBinding.appBar.height - toolbar.height).toFloat() + verticalOffset) / viewBinding.collapsingToolbar.scrimVisibleHeightTrigger
            }

            // This call goes through the companion object that is named launcher, not through a
            // view field.
            launcher.applyScrollBehavior(collapsingToolbar, c())
        }
    }

    private fun showBalance(balance: Balance) {
        viewBinding.apply {
            loadingPlaceholder.root.visibility = View.GONE
            recordsList.visibility = View.VISIBLE
            legalEntityName.visibility = View.VISIBLE

            titlePlaceholder.shimmer.visibility = View.GONE
            // The title shows the total balance, while the label below it names the legal entity.
            collapsingToolbar.title = balance.amount.toString()
            recordsList.setBalances(balance.records)

            val creditLangauge = LegalEntityNameResolver.getNameRes(balance.legalEntity)
            legalEntityName.setText(creditLangauge)
        }
    }

    private fun showLoading() {
        viewBinding.apply {
            recordsList.visibility = View.GONE
            legalEntityName.visibility = View.GONE
            // The title is cleared so that the shimmer placeholder is the only thing showing in
            // the toolbar.
            collapsingToolbar.title = ""

            loadingPlaceholder.root.visibility = View.VISIBLE
            loadingPlaceholder.shimmer.startShimmerAnimation()
            titlePlaceholder.shimmer.apply {
                visibility = View.VISIBLE
                startShimmerAnimation()
            }
        }
    }

    /**
     * The companion is named launcher, so callers write
     * BalancesRecordsActivity.launcher.createIntent.
     */
    companion object launcher {
        fun createIntent(context: Context, legalEntity: LegalEntity): Intent {
            return Intent(context, BalancesRecordsActivity::class.java)
                .putExtra("CREDITS_LEGAL_ENTITY", legalEntity)
        }

        private fun applyScrollBehavior(collapsingToolbar: CollapsingToolbarLayout, scrollBehavior: c) {
            (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).let {
                it.d(scrollBehavior)
                // The params are assigned back to the view so the changed scroll flags take
                // effect.
                collapsingToolbar.layoutParams = it
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.howToGetCredit -> {
                analytics.trackAction("credit_open_general_info_webview_from_?")
                openCreditWebviewInteractor.open(WebviewType.Learn)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showsBackButton(): Boolean = true
}
