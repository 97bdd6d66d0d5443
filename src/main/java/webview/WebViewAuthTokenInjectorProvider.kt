/*
 * Builds WebViewAuthTokenInjector objects for the dependency graph. get() resolves the scheduler
 * at once. It wraps both token providers in DoubleCheck.lazy, so they are created only when the
 * injector first reads them and are then reused by that injector. newInjector takes already built
 * dependencies and skips the providers.
 */
package webview

import authentication.data.RefreshableAuthTokenProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import app.webview.login.AuthTokenProvider

class WebViewAuthTokenInjectorProvider(private val authTokenProvider: Provider<AuthTokenProvider>, private val mainThread: Provider<Scheduler>, private val refreshableAuthTokenProvider: Provider<RefreshableAuthTokenProvider>) : Factory<WebViewAuthTokenInjector> {
    override fun get() : WebViewAuthTokenInjector {
        // Fresh DoubleCheck wrappers are made on each call, so caching happens per injector.
        // Whether the token providers themselves are shared depends on their own bindings.
        return newInjector(DoubleCheck.lazy(authTokenProvider) , mainThread.get() , DoubleCheck.lazy(refreshableAuthTokenProvider))
    }

    companion object {
        @JvmStatic
                public fun create(authTokenProvider: Provider<AuthTokenProvider>, mainThread: Provider<Scheduler>, refreshableAuthTokenProvider: Provider<RefreshableAuthTokenProvider>): WebViewAuthTokenInjectorProvider {
            return WebViewAuthTokenInjectorProvider(authTokenProvider, mainThread, refreshableAuthTokenProvider)
        }

                public fun newInjector(authTokenProvider: Lazy<AuthTokenProvider>, mainThread: Scheduler, refreshableAuthTokenProvider: Lazy<RefreshableAuthTokenProvider>): WebViewAuthTokenInjector {
            return WebViewAuthTokenInjector(authTokenProvider, mainThread, refreshableAuthTokenProvider)
        }
    }
}
