/*
 * Delivers auth tokens to a web view through a callback supplied by the caller. bind builds a
 * chain from refreshTrigger that observes tokens from the auth token provider and passes each
 * token string to injectToken. refresh pushes Unit into that trigger, and forceRefresh asks the
 * refreshable provider to refresh.
 */
package com.prironia.webview

import sysalio.velbetia.sdk.auth.AuthTokenProvider
import sysalio.velbetia.sdk.authrefresh.RefreshableAuthTokenProvider
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.k30.a
import com.prironia.rx.observers.subscribeObservableStrictly

class WebViewAuthTokenInjector(
    private val authTokenProvider: a<AuthTokenProvider>,
    private val mainThread: u,
    private val refreshableAuthTokenProvider: a<RefreshableAuthTokenProvider>
) {

    private val refreshTrigger = sysalio.velbetia.sdk.yx.b.R1(Unit)
    private val disposables = sysalio.velbetia.sdk.j40.a()

    fun bind(injectToken: (String) -> Unit) {
        val refreshInjection = refreshTrigger
            .o1 { authTokenProvider.get().observeAuthToken() }
            .M0(mainThread)

        // Each bind adds another subscription to disposables, and it stays active until unbind is
        // called.
        disposables.b(refreshInjection.subscribeObservableStrictly { injectToken(it.token) })
    }

    fun refresh() {
        refreshTrigger.accept(Unit)
    }

    fun forceRefresh() {
        refreshableAuthTokenProvider.get().refresh()
    }

    fun unbind() {
        disposables.e()
    }

}
