/*
 * Models login as either logged in, carrying a URL, or logged out.
 */
package payment.profiles.domain

sealed class LoginState {

    data class UserLoggedIn(
        val url: String
    ) : LoginState()

    object LoggedOut : LoginState()
}
