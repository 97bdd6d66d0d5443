/*
 * Runs the shared web login flow until the page navigates to the callback URI, which
 * customUrlHandling intercepts. The callback is parsed into an AuthResponseDto and passed to
 * AddAccountCallable, and its single result is observed on mainScheduler. While that runs, the
 * auxiliary frame replaces the web view. A SuccessfulLoginResult returns RESULT_OK and finishes,
 * and any other result brings the web view back.
 */
package authentication.ui

import app.authenticator.AccountManager
import analytics.appsflyer.AppsFlyerEmailWrapper
import analytics.appsflyer.AppsFlyerTracker
import android.net.Uri
import android.view.View
import android.webkit.WebViewClient
import androidUtils.LogScope
import app.logging3.Logger2
import communication.api.authenticated.dto.AuthResponseDto
import dagger.Lazy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject
import storage.SharedPreferenceWrapper
import webview.BaseWebViewActivity

/**
 * The lambda passed to the base class picks out only WebViewClient.ERROR_CONNECT and gives false
 * for every other error code.
 */
abstract class BaseLoginActivity(
    cleanDiskFilesOnCachingClean: Boolean
) : BaseWebViewActivity(
    cleanDiskFilesOnCachingClean = cleanDiskFilesOnCachingClean,
    ignoreSpecialErrorCode = { errorCode -> errorCode == WebViewClient.ERROR_CONNECT },
) {
    companion object {
        /**
         * These are compared only against the lowercased third path segment, so entries must stay
         * lowercase.
         */
        private val BLOCKED_PATH_SEGMENTS = setOf("global-terms", "contact", "legal")
    }

    @Inject
    lateinit var preferenceWrapper: SharedPreferenceWrapper

    @Inject
    lateinit var mainScheduler: Scheduler

    // Dagger Lazy delays creating these until get() is called while the callback is handled.
    @Inject
    lateinit var accountManagerWrapper: Lazy<AccountManager>

    @Inject
    lateinit var appsFlyerTracker: Lazy<AppsFlyerTracker>

    @Inject
    lateinit var appsFlyerEmailWrapper: Lazy<AppsFlyerEmailWrapper>

    // A URI is allowed unless its third path segment, lowercased, is blocked. For example,
    // /en/de/Legal/x gives legal and is refused, while /en/de has fewer than three segments and
    // passes.
    override val isAllowedRedirection: (Uri) -> Boolean
        get() = { uri ->
            uri.pathSegments?.getOrNull(2)
                ?.lowercase(Locale.getDefault())
                ?.let { !BLOCKED_PATH_SEGMENTS.contains(it) }
                ?: true
        }

    // This and showWebView keep exactly one of the auxiliary frame and the refresh layout visible.
    private fun showAuxiliaryFrame() {
        with(baseWebViewBinding) {
            auxiliaryFrame.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        }
    }

    private fun showWebView() {
        with(baseWebViewBinding) {
            auxiliaryFrame.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    // A URI is handled only when both its scheme and its authority equal the two literals, and the
    // auxiliary frame is shown before the account is added.
    override fun customUrlHandling() =
        CustomUrlHandling(
            shouldHandle = { uri ->
                uri.scheme == "acmeoauth" &&
                        uri.authority == "auth"
            },
            customHandling = { uri ->
                showAuxiliaryFrame()
                val responseDto = AuthResponseDto.createFromCallbackUri(uri)
                    AddAccountCallable.create(
                        activity = this,
                        analytics = analytics.get(),
                        authResponseDto = responseDto,
                        appsFlyerTracker = appsFlyerTracker.get(),
                        accountManagerWrapper = accountManagerWrapper.get(),
                        sharedPreferenceWrapper = preferenceWrapper,
                        appsFlyerEmailWrapper = appsFlyerEmailWrapper
                    )
                        .observeOn(mainScheduler)
                        .subscribeBy(
                            onSuccess = { result ->
                                if (result is LoginResult.SuccessfulLoginResult) {
                                    setResult(RESULT_OK)
                                    finish()
                                } else {
                                    // A result other than success restores the web view and clears
                                    // the refreshing indicator, so the page can be used again.
                                    showWebView()
                                    baseWebViewBinding.refreshLayout.isRefreshing = false
                                    Logger2.error(LogScope.LOGIN, "Login failed")
                                }
                            }
                        )
                    .autoDispose("observeResult")
            }
        )
}
