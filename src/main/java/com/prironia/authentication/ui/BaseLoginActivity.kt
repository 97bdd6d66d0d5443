/*
 * Hosts the login web view, keeps it from redirecting to some pages, and catches the custom auth
 * callback URL. When the web view meets a URL with the custom scheme and authority, the auxiliary
 * frame replaces the web view and the callback URI becomes an auth response for LoginSingle. The
 * result is observed on mainScheduler. A LoginResult.Success finishes the activity with RESULT_OK,
 * and any other result brings back and reloads the web view. Subclasses run component.inject(this)
 * in onCreate, which fills the lateinit fields before any callback can use them.
 */
package com.prironia.authentication.ui

import android.app.Activity
import android.net.Uri
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.login.LoginResult
import sysalio.velbetia.sdk.login.LoginSingle
import sysalio.velbetia.sdk.preferences.PreferenceWrapper
import com.prironia.account.UserAccountManager
import com.prironia.analytics.appsflyer.AppsFlyerEmailWrapper
import com.prironia.communication.api.authenticated.dto.AuthResponseDto
import com.prironia.utils.LogScope
import com.prironia.webview.BaseWebViewActivity
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject

/**
 * Of the web view errors, only WebViewClient.ERROR_CONNECT counts as matching. Legal documents are
 * injected according to the subclass flag, and find-address injection is always on.
 */
abstract class BaseLoginActivity(shouldInjectWebView: Boolean) : BaseWebViewActivity(
    shouldInjectFindAddress = true,
    shouldInjectLegalDocuments = shouldInjectWebView,
    isErrorMatching = { errorCode: Int -> errorCode == WebViewClient.ERROR_CONNECT },
    logProgressBarEvents = true
) {

    companion object {
        // Third path segments of pages which are not allowed as redirection targets
        private val excludedPathSegments = setOf("global-terms", "contact", "legal")
    }

    @Inject
    lateinit var userAccountManager: a<UserAccountManager>

    @Inject
    lateinit var appsFlyerEmailWrapper: a<AppsFlyerEmailWrapper>

    @Inject
    lateinit var preferenceWrapper: PreferenceWrapper

    @Inject
    lateinit var mainScheduler: u

    // The third path segment is compared in lower case. For example, /en/de/Legal/x gives segments
    // [en, de, Legal, x] and "legal" is excluded, so it returns false. A URI with fewer than three
    // segments is allowed.
    override val isAllowedRedirection: (uri: Uri) -> Boolean
        get() = { uri ->
            uri.pathSegments?.getOrNull(2)?.let {
                excludedPathSegments.contains(it.lowercase(Locale.getDefault()))
            }?.not() ?: true
        }

    override val customUrlHandling: BaseWebViewActivity.CustomUrlHandling
        get() = BaseWebViewActivity.CustomUrlHandling(
            shouldOverrideUrlLoading = { uri ->
                uri.scheme == "c2goauth" && uri.authority == "auth"
            },
            onCustomUrlLoaded = { uri ->
                showAuxiliaryFrame()
                AuthResponseDto.createFromCallbackUri(uri)
                    .let { authResponse ->
                        LoginSingle.create(
                            this@BaseLoginActivity,
                            analytics.get(),
                            authResponse,
                            appsFlyerTracker.get(),
                            userAccountManager.get(),
                            preferenceWrapper,
                            appsFlyerEmailWrapper
                        )
                    }
                    .observeOn(mainScheduler)
                    .subscribeBy(onSuccess = {
                        when (it) {
                            is LoginResult.Success -> {
                                // The caller receives RESULT_OK only for LoginResult.Success.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            else -> {
                                // Any other result puts the web view back and reloads it so the
                                // user can retry, and the failure is only logged.
                                showWebViewFrame()
                                reloadWebView()
                                Logger.e(
                                    LogScope.LOGIN,
                                    "Login failed"
                                )
                            }
                        }
                    })
            }
        )

    // These two helpers switch both views together, so exactly one of the auxiliary frame and the
    // swipe-to-refresh web view is visible.
    private fun showAuxiliaryFrame(): Unit = with(baseWebViewBinding) {
        auxiliaryFrame.isVisible = true
        swipeToRefreshWebview.isVisible = false
    }

    private fun showWebViewFrame(): Unit = with(baseWebViewBinding) {
        auxiliaryFrame.isVisible = false
        swipeToRefreshWebview.isVisible = true
    }
}
