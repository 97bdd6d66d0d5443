/*
 * Shows an FAQ web page whose URL is built from the current environment, a country code passed in
 * the launching intent, and the app language code. createIntent stores the country code and the
 * opener's name as extras. onCreate injects dependencies, reads those extras back and loads the
 * URL. provideCondition reads the opener's name to choose a condition.
 */
package com.prironia.contacts.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import sysalio.velbetia.sdk.condition.Condition
import sysalio.velbetia.sdk.condition.ConditionProvider
import sysalio.velbetia.sdk.environment.Environment
import sysalio.velbetia.sdk.util.LocaleProvider
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.webview.BaseWebViewActivity
import java.util.Locale
import javax.inject.Inject

/**
 * Key for the extra written by createIntent and required by onCreate.
 */
private const val KEY_COUNTRY_CODE = "country_code"
private const val KEY_OPENED_BY = "opened_by"

class FaqActivity : BaseWebViewActivity(true), ConditionProvider {

    /**
     * The constant's name string, not the constant itself, travels in the intent, so
     * provideCondition compares names.
     */
    enum class OpenedBy {
        START_RENTAL, OTHER
    }

    override val backEnabled: Boolean = true

    // Every redirection is allowed.
    override val isAllowedRedirection: ((Uri) -> Boolean)
        get() = { true }

    /**
     * Set only by the inject call in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var localeProvider: LocaleProvider

    companion object {

        // Builds <scheme>://<authority>/<country>/<language>/faq/
        fun buildUrl(environment: Environment, countryCode: String, appLanguage: String): String {
            require(countryCode.isNotEmpty())
            require(appLanguage.isNotEmpty())

            // Both codes are lowercased, so "DE" and "EN" give <scheme>://<host>/de/en/faq/. The
            // trailing empty segment produces the final slash.
            return Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.host)
                .appendPath(countryCode.toLowerCase(Locale.getDefault()))
                .appendPath(appLanguage.toLowerCase(Locale.getDefault()))
                .appendPath("faq")
                .appendPath("")
                .build()
                .toString()
        }

        fun createIntent(context: Context, countryCode: String, openedBy: OpenedBy): Intent {
            return Intent(context, FaqActivity::class.java)
                .putExtra(KEY_COUNTRY_CODE, countryCode)
                .putExtra(KEY_OPENED_BY, openedBy.name)
        }
    }

    override fun provideCondition(): Condition {
        // Only START_RENTAL yields an observed condition; a missing extra or OTHER gives
        // Condition.None.
        return if (intent.getStringExtra(KEY_OPENED_BY) == OpenedBy.START_RENTAL.name)
            Condition.Observed(sysalio.velbetia.sdk.i40.n.B0(true))
        else
            Condition.None
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before localeProvider is read when building the URL.
        activityComponent().inject(this)

        // Throws when the extra is absent, so the activity must be started through createIntent.
        val countryCode = intent?.extras?.getString(KEY_COUNTRY_CODE) ?: throw IllegalArgumentException()
        loadUrl(buildUrl(
                currentEnvironment,
                countryCode,
                localeProvider.getCode()
        ))
    }

    override fun onAnalyticsReady(analytics: sysalio.velbetia.sdk.k30.a<Analytics>) {
        analytics.get().trackScreen(AnalyticScreens.PAGE_FAQ_WEBVIEW)
    }
}
