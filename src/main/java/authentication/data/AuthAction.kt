package authentication.data

/**
 * Action potentially leading to a new AuthToken
 */
internal sealed class AuthAction {

    /**
     * Carries a token already checked as not expired.
     */
    data class Emit(val token: AuthToken) : AuthAction()

    /**
     * Refresh event
     * @see [RefreshableAuthTokenProvider.requestRefresh]
     */
    object Clear : AuthAction()
}
