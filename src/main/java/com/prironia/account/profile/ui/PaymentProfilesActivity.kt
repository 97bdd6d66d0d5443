/*
 * Shows a web view whose URL comes from the injected provider: it loads the page once the URL
 * arrives, or shows a toast and closes if it cannot get one. The subscription is kept in
 * disposables, and onDestroy passes that container back to the SDK. A screen view is tracked
 * through trackPage, and an extra event is tracked when the activity is opened with the
 * notification flag.
 */
package com.prironia.account.profile.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.web.UrlProvider
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.rx.observers.subscribeStrictly
import com.prironia.utils.ToastWrapper
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

/**
 * Shows the payment profiles page in a web view.
 */
class PaymentProfilesActivity : BaseWebViewActivity(
    useClipboard = true
) {

    /**
     * The intent carries no extras, so an activity started this way reads openFromNotification as
     * false.
     */
    companion object Launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, PaymentProfilesActivity::class.java)
        }
    }

    @Inject
    lateinit var urlProvider: UrlProvider

    private val disposables = sysalio.velbetia.sdk.ww.a()

    // Every redirection is allowed inside this web view.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun trackPage(analytics: sysalio.velbetia.sdk.xv.a<Analytics>) {
        analytics.get().trackScreen("page_payment_data_webview")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.w(R.drawable.ic_error_close)

        // Injection must happen before urlProvider is read below, because reading the lateinit
        // property earlier throws UninitializedPropertyAccessException.
        component().inject(this)
        // Loads the page once its URL is known; closes the screen when no URL can be obtained.
        sysalio.velbetia.sdk.mx.a.a(
            disposables,
            urlProvider.paymentProfileUrl()
                .D(sysalio.velbetia.sdk.uw.b.e())
                .subscribeStrictly { urlState ->
                    when (urlState) {
                        is UrlProvider.UrlState.Loaded -> loadUrl(urlState.url)
                        // Error is matched by equality rather than by type, so it is a single
                        // object and not a class.
                        UrlProvider.UrlState.Error -> finishWithError()
                    }
                }
        )

        // A missing extra defaults to false, so the event is tracked only when the sender set the
        // flag to true.
        intent.getBooleanExtra("openFromNotification", false)
            .takeIf { it }
            ?.let { analytics()
                .get()
                .trackEvent("open_payment_profiles_push")
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    /**
     * The toast is shown before finish so the user sees why the screen closed.
     */
    private fun finishWithError() {
        ToastWrapper.show(this, R.string.error_unknown_general)
        finish()
    }
}
