/*
 * Shows registration in a web view driven by a presenter. The presenter is injected and attached
 * in onCreate and detached in onStop. Each state it pushes carries a URL, which is first saved
 * through DeviceIdProvider and then loaded.
 */
package com.prironia.authentication.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.presenter.StateView

class RegisterWebviewActivity : BaseWebviewActivity(true), StateView<RegisterWebviewContract.State> {

    companion object {

        @JvmStatic
        fun createIntent(
            context: Context
        ): Intent {
            return Intent(
                context,
                RegisterWebviewActivity::class.java
            )
        }
    }

    lateinit var presenter: RegisterWebviewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * The filter returns true for every URI, so none is rejected.
     */
    override fun getUriFilter(): (Uri) -> Boolean = { _ -> true }

    override fun updateState(state: RegisterWebviewContract.State) {
        DeviceIdProvider.save(this, state.url)
        loadUrl(state.url, false)
    }
}
