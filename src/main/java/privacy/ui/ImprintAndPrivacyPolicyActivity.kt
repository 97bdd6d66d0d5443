/*
 * Shows the imprint and privacy policy page in the base web view. The URL comes from the first
 * state the presenter delivers. onCreate injects dependencies before the base setup runs, and
 * onStart and onStop attach and detach the presenter.
 */
package privacy.ui

import analytics.AnalyticScreens
import android.net.Uri
import android.os.Bundle
import databinding.ImprintContentBinding
import framework.StateView
import app.injection2.AnvilInjectorHolder
import privacy.model.PrivacyDataState
import scopes.Injectable
import webview.BaseWebViewActivity

class ImprintAndPrivacyPolicyActivity : BaseWebViewActivity(), StateView<PrivacyDataState> {
    lateinit var presenter: PrivacyPresenter

    /**
     * Matches anywhere in the URL, ignoring case. For example, mobility.example/a/b/legal matches,
     * but each .+ needs at least one character.
     */
    private val allowedRegex: Regex = Regex("mobility\\.example/.+/.+/legal", RegexOption.IGNORE_CASE)

    private var shouldLoadUrl = true

    private val viewBinding: ImprintContentBinding by lazy {
        ImprintContentBinding.inflate(layoutInflater, baseWebViewBinding.auxiliaryFrame, true)
    }

    /**
     * A redirect is allowed only when the full URL string contains a match for allowedRegex.
     */
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { allowedRegex.containsMatchIn(it.toString()) }

    override fun updateState(state: PrivacyDataState) {
        // Only the first state loads the page.
        if (shouldLoadUrl) {
            fireUpWebView(state.webViewUrl)
            // Later states are ignored, so a repeated emission does not reload the page.
            shouldLoadUrl = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before analytics.get() below and before presenter is used in onStart.
        AnvilInjectorHolder.injector(this, ImprintAndPrivacyPolicyActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)

        analytics.get().trackScreen(AnalyticScreens.DATA_PRIVACY)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    companion object
}
