/*
 * Opens a web view screen for the payment profiles page, whose address arrives asynchronously from
 * UrlProvider. onCreate injects dependencies, then loads the URL on Success or shows a toast and
 * closes on NotAvailable. It also records an analytics action when the launching intent carries
 * the notification flag.
 */
package com.prironia.payment.profiles.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.urls.UrlProvider
import com.prironia.R
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.rx.observers.subscribeSingleStrictly
import com.prironia.utils.ToastWrapper
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

/**
 * Read with a default of false; createIntent does not set it, so callers launching from a
 * notification must add it themselves.
 */
private const val EXTRA_FROM_NOTIFICATION = "openFromNotification"

class PaymentProfilesActivity : BaseWebViewActivity(
        shouldShowCloseButton = true,
        shouldInjectVehicleData = true
) {
    @Inject
    lateinit var urlProvider: UrlProvider

    private val disposables = sysalio.velbetia.sdk.j40.a()

    // Every redirection inside the payment profiles page is allowed.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { true }

    override fun onAnalyticsReady(analytics: sysalio.velbetia.sdk.k30.a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_PAYMENT_DATA_WEBVIEW)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.w(R.drawable.background_toolbar)

        // Must run before urlProvider is read below, or accessing the lateinit property throws.
        activityComponent().inject(this)

        sysalio.velbetia.sdk.y40.a.a(
                disposables,
                urlProvider.paymentProfilesUrl()
                        .G(sysalio.velbetia.sdk.h40.b.e())
                        .subscribeSingleStrictly {
                            when (it) {
                                is UrlProvider.UrlResult.Success -> loadUrl(it.url)
                                UrlProvider.UrlResult.Failure.NotAvailable -> showErrorAndFinish()
                            }
                        }
        )


        // Counts the opening as coming from a push only when the extra is present and true.
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            analytics.get().trackAction("open_payment_profiles_push")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    /**
     * Reached only from the NotAvailable result; the error toast is shown and then the screen
     * closes.
     */
    private fun showErrorAndFinish() {
        ToastWrapper.showToast(this, R.string.order_error_message)
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, PaymentProfilesActivity::class.java)
    }
}
