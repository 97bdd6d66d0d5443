/*
 * Login outcome: either logged in carrying a URL, or logged out.
 */
package login.state

sealed interface LoginState {
  data class UserLoggedIn(val url: String) : LoginState

  object LoggedOut : LoginState
}
