/*
 * Refreshes and revokes tokens against KeycloakApi, starting from the refresh token stored in
 * UserAccountManager. refreshToken wires this instance's collaborators into createTokenRefresh.
 * That pipeline reads the stored token and sends it with grant_type=refresh_token, then applies
 * RefreshAuthTokenRetryTransformer. It writes the response back through updateRefreshToken and
 * converts it with AuthTokenConverter. Errors from each refresh call reach handleError, while
 * logout calls the API directly and rethrows I/O errors.
 */
package com.prironia.communication.api.authenticated

import android.accounts.AccountsException
import sysalio.velbetia.sdk.api.KeycloakApi
import sysalio.velbetia.sdk.api.UnknownHostExceptionDebouncedLogger
import sysalio.velbetia.sdk.authentication.AuthTokenConverter
import sysalio.velbetia.sdk.connectivity.NetworkConnectivityProvider
import sysalio.velbetia.sdk.i40.a0
import sysalio.velbetia.sdk.i40.i
import sysalio.velbetia.sdk.i40.m
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.l40.f
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.account.UserAccountManager
import com.prironia.analytics.KeycloakAnalytics
import com.prironia.authentication.data.AuthToken
import com.prironia.authentication.refresh.RefreshAuthTokenRetryTransformer
import com.prironia.communication.api.authenticated.dto.AuthResponseDto
import com.prironia.utils.LogScope
import java.io.IOException
import java.net.UnknownHostException
import retrofit2.HttpException

class KeycloakApiClient(
    private val keycloakApi: KeycloakApi,
    private val unknownHostExceptionDebouncedLogger: UnknownHostExceptionDebouncedLogger,
    private val userAccountManager: UserAccountManager,
    private val networkConnectivityProvider: NetworkConnectivityProvider
) {

    private fun fetchRefreshToken(): v<String> = v.A { userAccountManager.getRefreshToken() }

    /**
     * UnknownHostException goes to the dedicated debounced logger; any other throwable is logged
     * at debug level together with the throwable itself.
     */
    private fun handleError(it: Throwable) {
        when (it) {
            is UnknownHostException -> unknownHostExceptionDebouncedLogger.log(it)
            else -> Logger.d(LogScope.AUTH, "Failed to refresh token", it)
        }
    }

    private fun refreshFromApi(): (String) -> v<AuthResponseDto> = { keycloakApi.refresh(it, REFRESH_EXTRAS) }

    private fun updateAccountManagerRefreshToken(): (AuthResponseDto) -> Unit = { userAccountManager.updateRefreshToken(it) }

    fun logout(refreshToken: String) {
        try {
            // An IOException is passed to logHttpError and then rethrown, so the caller still sees
            // the failure; other exceptions leave this method without passing through
            // logHttpError.
            keycloakApi.logout(refreshToken, LOGOUT_EXTRAS)
                .j()
        } catch (e: IOException) {
            logHttpError(e)
            throw e
        }
    }

    /**
     * Each call builds a new RefreshAuthTokenRetryTransformer from the connectivity state source
     * and the account manager.
     */
    fun refreshToken(): i<AuthToken> {
        return createTokenRefresh(
            refreshToken = fetchRefreshToken(),
            refreshFromApi = refreshFromApi(),
            retryTransformer = RefreshAuthTokenRetryTransformer(
                networkState = networkConnectivityProvider.getConnectivityState(),
                userAccountManager = userAccountManager
            ),
            updateAccountManagerRefreshToken = updateAccountManagerRefreshToken(),
            onThrowable = ::handleError
        )
    }

    companion object {
        /**
         * grant_type=refresh_token is the standard OAuth 2.0 refresh grant; these maps are passed
         * as extra fields to refresh and logout.
         */
        private val REFRESH_EXTRAS = mapOf("grant_type" to "refresh_token")
        private val LOGOUT_EXTRAS = mapOf("delete_offline_token" to "true")

        private fun isAccountsException(it: Throwable) = it is AccountsException

        /**
         * onThrowable is attached through p ahead of retryTransformer; with refreshToken's wiring,
         * onThrowable is handleError.
         */
        private fun refreshWithRetry(
            refreshFromApi: (String) -> v<AuthResponseDto>,
            retryTransformer: a0<AuthResponseDto, AuthResponseDto>,
            onThrowable: (Throwable) -> Unit,
            it: String
        ): z<AuthResponseDto> {
            return refreshFromApi(it)
                .p(f<Throwable> { onThrowable(it) })
                .f(retryTransformer)
        }

        private fun updateAccountToken(
            updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit,
            dto: AuthResponseDto
        ): m<AuthToken> {
            return updateAccountAndConvert(updateAccountManagerRefreshToken, dto)
        }

        private fun logHttpError(it: Throwable) {
            if (it is HttpException) {
                KeycloakAnalytics.reportHttpError(it)
            }
        }

        private fun updateAccountAndConvert(
            updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit,
            dto: AuthResponseDto
        ): i<AuthToken> {
            // The new refresh token is stored first, so if updateRefreshToken throws
            // AccountsException, no token is converted and i.p() is returned instead of an error.
            return try {
                updateAccountManagerRefreshToken(dto)
                i.y(AuthTokenConverter.convert(dto))
            } catch (e: AccountsException) {
                i.p()
            }
        }

        /**
         * Kept in the companion with every collaborator as a parameter, so it holds no instance
         * state; refreshToken passes in the real ones.
         */
        fun createTokenRefresh(
            refreshToken: v<String>,
            refreshFromApi: (String) -> v<AuthResponseDto>,
            retryTransformer: a0<AuthResponseDto, AuthResponseDto>,
            updateAccountManagerRefreshToken: (AuthResponseDto) -> Unit,
            onThrowable: (Throwable) -> Unit
        ): i<AuthToken> {
            Logger.i(LogScope.AUTH, "Requesting token refresh.")
            // A missing account completes the refresh without a token instead of failing it
            return refreshToken.Y()
                .C { isAccountsException(it) }
                .v { refreshWithRetry(refreshFromApi, retryTransformer, onThrowable, it) }
                .s { updateAccountToken(updateAccountManagerRefreshToken, it) }
        }
    }
}
