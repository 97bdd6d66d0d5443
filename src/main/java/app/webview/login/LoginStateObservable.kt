package app.webview.login

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Stream of login-state flags.
 */
interface LoginStateObservable {
    fun observe(): o_2<Boolean>
}
