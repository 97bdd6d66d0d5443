/*
 * Contract exposing the login state as an Observable of booleans.
 */
package app.webview.login

import io.reactivex.rxjava3.core.Observable

interface LoginStateObservable {
    fun observe(): Observable<Boolean>
}
