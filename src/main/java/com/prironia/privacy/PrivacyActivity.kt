/*
 * Shows a privacy web page with an analytics checkbox beneath it, and both are driven by
 * PrivacyData from the presenter. onCreate injects dependencies, tracks the screen and adds the
 * checkbox layout to the bottom frame. It also forwards checkbox toggles to the presenter. The
 * presenter is attached from onStart to onStop and calls updateState to load the URL and set the
 * checkbox.
 */
package com.prironia.privacy

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.prironia.R
import com.prironia.mvp.StateView
import com.prironia.privacy.dto.PrivacyData
import com.prironia.webview.WebViewActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_privacy.*
import kotlinx.android.synthetic.main.activity_webview.*

class PrivacyActivity : WebViewActivity(), StateView<PrivacyData> {

    // Every URL is accepted.
    override fun urlFilter(): (Uri) -> Boolean = { true }

    @Inject
    lateinit var presenter: PrivacyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injector().inject(this)
        analyticsProvider().get().trackScreen("data_privacy")

        setTitle(R.string.privacy_title)

        // analyticsCheckbox comes from this layout, so inflation must come before the listener is
        // set.
        layoutInflater.inflate(R.layout.activity_privacy, auxiliaryBottomFrame, true)
        auxiliaryBottomFrame.visibility = View.VISIBLE

        analyticsCheckbox.setOnCheckedChangeListener { _, checked ->
            presenter.onAnalyticsChecked(checked)
        }
    }

    override fun updateState(state: PrivacyData) {
        loadUrl(state.webViewUrl)
        setAnalyticsChecked(state.analyticsDisabled)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    private fun setAnalyticsChecked(analyticsDisabled: Boolean) {
        // The box means analytics enabled, so the flag is inverted. Setting isChecked in code also
        // fires the listener when the state changes.
        analyticsCheckbox.isChecked = !analyticsDisabled
    }

    companion object
}
