/*
 * Opens the registration page for an optional deep link payload carried in the intent. onCreate
 * injects, hands the payload to RegistrationPresenter and then starts the presenter. The presenter
 * sends ShowWebView states whose URL is loaded, and callback handling comes from
 * BaseLoginActivity.
 */
package authentication.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.injection2.AnvilInjectorHolder
import communication.api.authenticated.DeviceIdProvider
import framework.StateView
import scopes.Injectable
import javax.inject.Inject

class RegistrationWebviewActivity : BaseLoginActivity(cleanDiskFilesOnCachingClean = true),
    StateView<WebViewCommand.ShowWebView> {
    private val deepLinkPayload: RegistrationDeepLinkPayload?
        get() {
            // This key must equal the one createIntent uses, and a missing extra yields null.
            val parcelKey = "DEEPLINK_PAYLOAD"
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(parcelKey, RegistrationDeepLinkPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(parcelKey)
            }
        }

    @Inject
    lateinit var presenter: RegistrationPresenter

    override fun updateState(state: WebViewCommand.ShowWebView) {
        DeviceIdProvider.openWebView(this, state.url)
        fireUpWebView(state.url, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnvilInjectorHolder.injector(this, RegistrationWebviewActivity::class.java, this, Injectable::class.java)

        super.onCreate(savedInstanceState)

        // The payload, possibly null, reaches the presenter before onStart registers this activity
        // as its view.
        presenter.handleDeepLink(deepLinkPayload)
        presenter.onStart(this)
    }

    override fun onDestroy() {
        // The presenter is stopped before super.onDestroy, the reverse of LoginWebviewActivity.
        presenter.onStop()
        super.onDestroy()
    }

    companion object {
        /**
         * The payload may be null, in which case deepLinkPayload reads back null.
         */
        fun createIntent(context: Context, promoCode: RegistrationDeepLinkPayload?): Intent {
            return Intent(context, RegistrationWebviewActivity::class.java)
                .putExtra("DEEPLINK_PAYLOAD", promoCode)
        }
    }
}
