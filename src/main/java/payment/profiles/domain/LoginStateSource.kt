/*
 * Turns a stream of logged-in booleans into LoginState values, attaching a Checkout URL when the
 * flag is true. loginState builds its chain only when subscribed: it maps each boolean through
 * LoginStateMapper, then passes refreshRelay to switchMapOnSignal. refresh() feeds that relay.
 */
package payment.profiles.domain

import com.jakewharton.rxrelay3.PublishRelay
import app.config.DeepLinkResolver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.webview.login.LoginStateObservable
import dagger.Reusable
import rx.extensions.switchMapOnSignal

/**
 * An injectable source for login state
 */
@Reusable
class LoginStateSource(
    currentEnvironment: DeepLinkResolver,
    loggedIn: LoginStateObservable,
) {

    /**
     * Pushes a Unit into refreshRelay, which is the signal handed to switchMapOnSignal in
     * createLoginState.
     */
    fun refresh() {
        refreshRelay.accept(Unit)
    }

    /**
     * Track the current state of the login
     */
    val loginState: Observable<LoginState> = Observable.defer { createLoginState(loggedIn, this, currentEnvironment) }

    /**
     * Declared after loginState, but it is read only inside the deferred block at subscription
     * time, and by then it has been initialised.
     */
    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()

    private class LoginStateMapper(private val currentEnvironment: DeepLinkResolver) :
        Function<Boolean, LoginState> {

        override fun apply(t: Boolean): LoginState {
            return t.toLoginState()
        }

        private fun Boolean.toLoginState(): LoginState {
            return if (this) {
                // The URL is rebuilt on every true emission, so it comes from the resolver's state
                // at that moment.
                val url = currentEnvironment.buildUrl(DeepLinkResolver.Destination.Checkout)
                LoginState.UserLoggedIn(url)
            } else {
                LoginState.LoggedOut
            }
        }
    }

    private companion object {

        private fun createLoginState(
            loggedIn: LoginStateObservable,
            source: LoginStateSource,
            currentEnvironment: DeepLinkResolver,
        ): Observable<LoginState> {
            return loggedIn.observe()
                .map(LoginStateMapper(currentEnvironment))
                .switchMapOnSignal(source.refreshRelay)
        }
    }
}
