package app.webview.login

import fa.o_2

/**
 * Stream of login-state flags.
 */
interface LoginStateObservable {
    fun observe(): o_2<Boolean>
}
