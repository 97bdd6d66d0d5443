/*
 * Registration screen built on BaseLoginActivity that carries an optional DeepLinkPayload in its
 * intent and loads the URLs its presenter sends. createIntent stores the payload under the
 * DEEPLINK_PAYLOAD extra, and deepLinkPayload reads it back on every access. onCreate injects the
 * fields and then starts the presenter with this activity. Each OpenUrl state adds the device ID
 * header and opens the URL.
 */
package com.prironia.authentication.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sysalio.velbetia.sdk.login.DeepLinkPayloadProvider
import sysalio.velbetia.sdk.login.LoginState
import sysalio.velbetia.sdk.presentation.StateReceiver
import com.prironia.communication.api.authenticated.DeviceIdProvider
import javax.inject.Inject

class RegistrationWebviewActivity :
    BaseLoginActivity(shouldInjectWebView = true),
    StateReceiver<LoginState.OpenUrl>,
    DeepLinkPayloadProvider {

    companion object {
        /**
         * A null payload is still put as the extra, so deepLinkPayload then returns null.
         */
        fun createIntent(
            context: Context,
            deepLinkPayload: DeepLinkPayload? = null
        ): Intent =
            Intent(context, RegistrationWebviewActivity::class.java).putExtra(
                "DEEPLINK_PAYLOAD",
                deepLinkPayload
            )
    }

    @Inject
    lateinit var presenter: RegistrationWebviewPresenter

    override val deepLinkPayload: DeepLinkPayload?
        get() = intent.getParcelableExtra("DEEPLINK_PAYLOAD")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        presenter.onStart(this)
    }

    /**
     * The presenter is unsubscribed before the superclass is destroyed, so no state arrives during
     * teardown.
     */
    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun updateState(state: LoginState.OpenUrl) {
        DeviceIdProvider.addHeaderToWebView(this, state.url())
        openUrl(state.url(), isReload = false)
    }
}
