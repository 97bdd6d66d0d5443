/*
 * Registers a logged-in account with the account manager on the IO scheduler and turns the outcome
 * into a LoginResult. create wraps a new callable in a Single, so the blocking wait on the account
 * manager future stays off the caller's thread. On success the callable records analytics and
 * passes the bundle's authAccount value to the AppsFlyer email wrapper as the user email. It also
 * fires a first-login event once, guarded by a shared preference flag.
 */
package authentication.ui

import app.authenticator.AccountAuthenticator
import app.authenticator.AccountManager
import analytics.appsflyer.AppsFlyerEmailWrapper
import analytics.appsflyer.AppsFlyerTracker
import analytics3.AnalyticsTracker
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import androidUtils.LogScope
import communication.api.authenticated.dto.AuthResponseDto
import io.reactivex.rxjava3.core.Single
import dagger.Lazy
import app.logging3.Logger2 as Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import storage.SharedPreferenceWrapper
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Adds the account for a login response and reports whether the login succeeded.
 */
class AddAccountCallable private constructor(
        private val activity: Activity,
        private val analytics: AnalyticsTracker,
        appsFlyerResponseDto: AuthResponseDto,
        private val appsFlyerTracker: AppsFlyerTracker,
        private val accountManagerWrapper: AccountManager,
        private val sharedPreferenceWrapper: SharedPreferenceWrapper,
        private val appsFlyerEmailProvider: Lazy<AppsFlyerEmailWrapper>
) : Callable<LoginResult> {

    /**
     * Built once when the callable is constructed, so the response is converted to a bundle before
     * the Single runs.
     */
    private val loginBundle = AccountAuthenticator.toBundle(appsFlyerResponseDto)

    override fun call(): LoginResult {
        Logger.verbose(LogScope.AUTH, "Trying to add an account")
        val accountManagerFuture = accountManagerWrapper.addAccountWithActivity(
                loginBundle,
                activity
        )

        try {
            // Blocks until the account manager finishes; cancellation, I/O and authenticator
            // errors surface here and each maps to Failure below.
            val accountManagerBundle = accountManagerFuture.result
            // An errorMessage key means the add failed even though no exception was thrown, so no
            // success tracking happens.
            if (accountManagerBundle.containsKey("errorMessage")) {
                Logger.warn(LogScope.AUTH, "Found an error message when adding the account")
                return LoginResult.Failure
            }
            analytics.trackAction("login_successful")
            notifyLoginSuccess(accountManagerBundle.getString("authAccount"))
            Logger.verbose(LogScope.AUTH, "Login successful")
            return LoginResult.SuccessfulLoginResult(accountManagerBundle)
        } catch (e: OperationCanceledException) {
            Logger.debug(LogScope.AUTH, "Failed to login", e)
            return LoginResult.Failure
        } catch (e: IOException) {
            Logger.debug(LogScope.AUTH, "Failed to login", e)
            return LoginResult.Failure
        } catch (e: AuthenticatorException) {
            Logger.debug(LogScope.AUTH, "Failed to login", e)
            return LoginResult.Failure
        }

    }

    private fun notifyLoginSuccess(email: String?) {
        // The email step is skipped when the bundle has no authAccount, but the login events below
        // still fire.
        email?.let {
            appsFlyerEmailProvider.get().setUserEmail(it)
        }
        appsFlyerTracker.track("login_successful")
        // Defaults to true when the flag was never stored, so the first successful login sends the
        // extra event and then sets the flag false, making later logins skip it.
        val firstTimeLoginOnApplication = sharedPreferenceWrapper.getBoolean("preference-first-login-on-application", true)
        if (firstTimeLoginOnApplication) {
            appsFlyerTracker.track("first_login_successfull")
            sharedPreferenceWrapper.putBoolean("preference-first-login-on-application", false)
        }
    }

    companion object {

        fun create(activity: Activity,
                   analytics: AnalyticsTracker,
                   authResponseDto: AuthResponseDto,
                   appsFlyerTracker: AppsFlyerTracker,
                   accountManagerWrapper: AccountManager,
                   sharedPreferenceWrapper: SharedPreferenceWrapper,
                   appsFlyerEmailWrapper: Lazy<AppsFlyerEmailWrapper>
        ): Single<LoginResult> {
            // subscribeOn moves the callable, including its blocking future wait, onto an IO
            // thread; results arrive there unless the subscriber observes on another scheduler.
            return Single.fromCallable(
                            AddAccountCallable(
                                    activity,
                                    analytics,
                                    authResponseDto,
                                    appsFlyerTracker,
                                    accountManagerWrapper,
                                    sharedPreferenceWrapper,
                                    appsFlyerEmailWrapper
                            )
                    )
                    .subscribeOn(Schedulers.io())
        }
    }
}
