/*
 * Shows the imprint and privacy policy in a web view. The screen also has a button that reopens
 * the consent dialog and a menu entry for the libraries page. The PrivacyPresenter is attached in
 * onStart and detached in onStop, and it pushes PrivacyDataState into updateState. Only the first
 * state's URL is loaded. Redirects are allowed only to URLs that match the legal-page pattern.
 */
package com.prironia.privacy.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import sysalio.velbetia.sdk.databinding.ActivityBinding
import sysalio.velbetia.sdk.privacy.PrivacyPresenter
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.view.onClick
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.legal.LibrariesWebViewActivity
import com.prironia.legal.consents.ui.ConsentsDelegate
import com.prironia.privacy.model.PrivacyDataState
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject
import kotlin.text.Regex
import kotlin.text.RegexOption

class ImprintAndPrivacyPolicyActivity :
    BaseWebViewActivity(),
    StateReceiver<PrivacyDataState> {

    @Inject
    internal lateinit var presenter: PrivacyPresenter

    @Inject
    internal lateinit var consentsDelegate: ConsentsDelegate

    /**
     * Matches the domain, at least two non-empty path parts, then /legal, ignoring case. Because
     * contains() is used, the match may sit anywhere in the URL.
     */
    private val legalUrlRegex = Regex("share-now\\.com/.+/.+/legal", RegexOption.IGNORE_CASE)

    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { uri -> uri.toString().contains(legalUrlRegex) }

    /**
     * Lets only the first state load. A state pushed again, for example after onStart attaches the
     * presenter anew, does not reload the page.
     */
    private var shouldLoadUrl = true
    /**
     * Inflated on first access in onCreate, into the base web view content container and attached
     * to it.
     */
    private val viewBinding by lazy { ActivityBinding.inflate(layoutInflater, baseWebViewBinding.contentContainer, true) }

    override fun updateState(state: PrivacyDataState) {
        if (shouldLoadUrl) {
            loadUrl(state.webViewUrl)
            shouldLoadUrl = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before presenter or consentsDelegate is used, or the lateinit fields
        // throw.
        component().inject(this)
        analytics.get().trackScreen(AnalyticScreens.DATA_PRIVACY)

        viewBinding.consentsAlterationButton.onClick {
            consentsDelegate.showLibraryConsentDialog(initialSetup = false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.privacy_policy_menu, menu)
        // Returning true shows the inflated menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This item is handled and returns true. Any other item returns false and is reported
            // as unhandled.
            R.id.open_libraries -> {
                startActivity(LibrariesWebViewActivity.createIntent(this))
                return true
            }
            else -> return false
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, ImprintAndPrivacyPolicyActivity::class.java)
    }
}
