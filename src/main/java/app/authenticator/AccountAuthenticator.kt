/*
 * Implements the callbacks the Android account framework calls for this app's account type, on top
 * of BaseAccountAuthenticator. addAccount either builds a new account from tokens passed in its
 * options bundle, or, with no tokens, returns an intent that opens the overview screen. To build
 * the account, the token's JWT payload is parsed, the response goes to the session token provider,
 * and the result becomes an account bundle. getAuthToken serves only the stored refresh token.
 * toBundle writes the same option keys that addAccount reads, so the two must change together.
 */
package app.authenticator

import account.authentication.AuthenticationError
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import authentication.dto.JwtAuthPayload
import app.config.PersonalDataProvider
import app.config.TripNavigator
import communication.api.authenticated.dto.AuthResponseDto
import communication.serialization.internal.moshi
import retrofit2.HttpException
import javax.inject.Singleton
import authentication.session.SessionTokenProvider
import authenticator.AccountAuthenticator as UserAccount

/**
 * Class that handles UI flows for new account creation and access token renewal through refresh
 * tokens, using native AccountManager API.
 */
@Singleton
class AccountAuthenticator(
    context: Context,
    private val personalData: PersonalDataProvider,
    private val authTokenProvider: SessionTokenProvider,
    private val userAccount: UserAccount,
    private val manager: AccountManager,
    private val mainFlow: TripNavigator
) : BaseAccountAuthenticator(context) {

    /**
     * Splits the token on dots, so "h.p.s" becomes [h, p, s], and drops trailing empty segments.
     * It then Base64-URL-decodes the second segment as the JSON payload; fewer than two segments
     * fail the check with IllegalStateException. The session token is set only after the payload
     * parses, so a malformed token throws before any session state changes.
     */
    private fun buildAccountBundle(accountType: String, response: AuthResponseDto): Bundle {
        val jwtPayloadString = String(response.authToken.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().let {
                check(it.size > 1) {
                    "Corrupted JWT: empty payload"
                }
                Base64.decode(it[1], Base64.URL_SAFE)
            })
        val jwtPayload =
            moshi.value.adapter(JwtAuthPayload::class.java).fromJson(jwtPayloadString)
                ?: error("Could not deserialize jwt")
        authTokenProvider.setInitialToken(response)

        return userAccount.createAccountBundle(
            accountType,
            personalData.personalData,
            jwtPayload.legalEntityId,
            jwtPayload.customerUuid,
            response
        )
    }

    // Result bundle that asks the account manager to start the login screen
    private fun loginIntentBundle(): Bundle {
        val bundle = Bundle()
        // "intent" is the value of AccountManager.KEY_INTENT, so the framework launches this
        // screen instead of returning an account.
        bundle.putParcelable("intent", mainFlow.intentFor(TripNavigator.TripTarget.OverviewTarget))
        return bundle
    }

    /**
     * Only HttpException becomes the network error bundle; the check and deserialization failures
     * from buildAccountBundle propagate to the caller.
     */
    private fun createAccount(accountType: String, authResponse: AuthResponseDto): Bundle =
        try {
            buildAccountBundle(accountType, authResponse)
        } catch (e: HttpException) {
            networkErrorBundle()
        }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        // Options containing "auth-token" take the direct path. Both token strings must then be
        // present, or requireNotNull throws IllegalArgumentException; a missing expiration reads
        // as 0 through Bundle.getInt.
        return if (options != null && options.containsKey("auth-token")) {
            val authToken = requireNotNull(options.getString("auth-token")) { "No 'auth-token' param" }
            val expiresIn = options.getInt("auth-token-expiration")
            val refreshToken = requireNotNull(options.getString("refresh-token")) { "No 'refresh-token' param" }
            createAccount(accountType, AuthResponseDto(authToken, expiresIn, refreshToken))
        } else {
            loginIntentBundle()
        }
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        // Any other token type yields null. The refresh token is read with peekAuthToken, which
        // returns only the stored value. A null or empty value sends the caller to login;
        // otherwise the standard name, type and authtoken keys carry the result.
        if ("refresh-token" == authTokenType) {
            val refreshToken = manager.peekRefreshToken(account, "refresh-token")
            if (TextUtils.isEmpty(refreshToken)) {
                return loginIntentBundle()
            }
            val bundle = Bundle()
            bundle.putString("authAccount", account.name)
            bundle.putString("accountType", account.type)
            bundle.putString("authtoken", refreshToken)
            return bundle
        }
        return null
    }

    companion object {
        fun toBundle(authResponse: AuthResponseDto): Bundle {
            val authBundle = Bundle()
            authBundle.putString("auth-token", authResponse.authToken)
            authBundle.putInt("auth-token-expiration", authResponse.expiresIn)
            authBundle.putString("refresh-token", authResponse.refreshToken)
            return authBundle
        }

        private fun networkErrorBundle(): Bundle {
            val bundle = Bundle()
            // The error code is the enum's ordinal, so reordering AuthenticationError changes the
            // number reported.
            bundle.putInt("errorCode", AuthenticationError.NETWORK_ERROR.ordinal)
            bundle.putString("errorMessage", AuthenticationError.NETWORK_ERROR.name)
            return bundle
        }
    }
}
