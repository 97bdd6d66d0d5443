package account

import app.webview.login.LoginStateObservable

/**
 * Provides the information if the user is logged in
 */
class AccountStatusAdapter(private val manager: UserAccountManager) : LoginStateObservable {

    /**
     * Login state is exactly the manager's auth-state stream.
     */
    override fun observe() = manager.observeAuthState()
}
